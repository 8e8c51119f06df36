/*
 * Title bar that inflates title_cotent_layout into itself and hands out its left, right and search
 * buttons, its title and left text, and its bottom line for callers to set up; setTitle and
 * hideRightButton return the bar so calls can be chained.
 */
package net.torletor.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.torletor.R;

public class TopMenuBar extends RelativeLayout {
    private LinearLayout root;

    private Button leftButton, rightButton, titleBtnRightSearch;
    private TextView title;
    private TextView titleTextLeft;
    private LayoutInflater inflater;
    private Context context;
    private View bottomLine;

    public TopMenuBar(Context context) {
        super(context);
        // context must be set before initViews, which inflates with it.
        this.context = context;

        initViews();
    }

    public TopMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * @param title text to show as the title
     * @return this bar
     */
    public TopMenuBar setTitle(String title) {
        this.title.setText(title);
        return this;
    }

	/*
	 * 初始化ui
	 */
    public void initViews() {
        // Clears earlier children, so a repeated call replaces the inflated layout instead of
        // stacking a second one.
        removeAllViews();

        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's XML layout params are ignored and addView applies
        // default ones.
        root = (LinearLayout) inflater.inflate(R.layout.title_cotent_layout, null);
        addView(root);

        // Every view reference is refreshed here, so references taken before a repeated call point
        // at discarded views.
        leftButton = (Button) root.findViewById(R.id.title_btn_left);
        titleTextLeft = (TextView) root.findViewById(R.id.title_text_left);
        title = (TextView) root.findViewById(R.id.title_text);
        rightButton = (Button) root
                .findViewById(R.id.title_btn_right);
        titleBtnRightSearch = (Button) root
                .findViewById(R.id.title_btn_right_search);
        bottomLine = root
                .findViewById(R.id.title_bot_line);
    }

    public void hideBottomLine() {
        // GONE also removes the line's space from the layout.
        bottomLine.setVisibility(View.GONE);
    }

    /**
     * @return this bar
     */
    public TopMenuBar hideRightButton() {
        // INVISIBLE keeps the button's space, so the title does not shift.
        rightButton.setVisibility(View.INVISIBLE);
        return this;
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getTitle_text_left() {
        return titleTextLeft;
    }

    public Button gettitle_btn_right_search() {
        return titleBtnRightSearch;
    }

    public void setTitle_text_left(TextView title_text_left) {
        // Only replaces the stored reference; the view shown in the bar is unchanged.
        this.titleTextLeft = title_text_left;
    }

}
