/*
 * Grid that measures to the full height of all its rows by replacing the parent's height limit
 * with a very large AT_MOST bound.
 */
package net.torletor.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandGridView extends GridView {

    public ExpandGridView(Context context, AttributeSet attrs)
    {
        super(context,attrs);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to
        // fit in the remaining bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
