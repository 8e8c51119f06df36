package net.torletor.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomGridView extends GridView {
    /**
     * Constructor
     * @param context Context
     * @param attrs the attributes of the xml resource file.
     */
    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set not to scroll
     *
     * @see android.widget.GridView#onMeasure(int, int)
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a measure spec hold the mode, so the size is shifted down to fit.
        // AT_MOST this large lets the grid measure every row instead of scrolling.
        int maxHight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, maxHight);
    }
}
