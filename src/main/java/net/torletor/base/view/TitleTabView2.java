/*
 * A horizontally scrolling row of text tabs kept in step with a ViewPager. setTitles2 or setTitles
 * builds one tab per title inside the inflated tab_container, and each tab is tagged with its
 * index. Once setViewPager has attached the pager, a click moves it to that index, and
 * onPageSelected then marks the matching tab selected and records it as the current item. Page
 * events go on to an optional OnPageChangeListener, and clicks to an optional
 * OnTabItemClickListener. Each tab's width is either a fixed share of this view's width or an
 * equal weight.
 */
package net.torletor.base.view;

import net.torletor.R;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TitleTabView2 extends HorizontalScrollView implements OnPageChangeListener, OnClickListener {

    /**
     * Null until setTitles2 runs; setTitleItem, onPageSelected and the resize handler read it, so
     * titles must be set before the pager or layout drive them.
     */
    private List<View> tabViews;
    private LinearLayout tabContainer;
    private ViewPager viewPager;
    /**
     * Set only in onPageSelected; a click changes it only through the pager's callback.
     */
    private int currentItem;
    private OnTabItemClickListener itemClickListener;
    private OnPageChangeListener pageChangeListener;
    private boolean divHeightEnable;
    /**
     * Zero or less means tabs share the width by equal weights, and resizing leaves them alone.
     */
    private float itemsPerScreen;

    public TitleTabView2(Context context) {
        super(context);
        init();
    }

    public TitleTabView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleTabView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * itemsPerScreen is how many tabs fit across the current width: 2.5 on 1000px gives 400px
     * each. Before layout getWidth() is 0, so onSizeChanged sets the widths again.
     */
    private int calculateItemWidth(float itemsPerScreen) {
        return (int) (getWidth() / itemsPerScreen);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (itemsPerScreen > 0) {
            // Posted, as a layout asked for while this one runs would be dropped.
            post(new Runnable() {
                @Override
                public void run() {
                    for (View view : tabViews) {
                        view.getLayoutParams().width = calculateItemWidth(itemsPerScreen);
                        view.setLayoutParams(view.getLayoutParams());
                    }
                }
            });
        }
    }

    private void init() {
        setFillViewport(true);
        // Attaching to this view makes the inflated layout its scrolling child; setFillViewport
        // stretches it to at least the visible width, so weighted tabs fill the row.
        LayoutInflater.from(getContext()).inflate(R.layout.title_tab_item_2, this);
        tabContainer = (LinearLayout) findViewById(R.id.tab_container);
    }

    /**
     * Used for pager selection, where only an index is known.
     */
    private void setSelDivHight(int position) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (i == position) {
                tabViews.get(i).setSelected(true);
            } else {
                tabViews.get(i).setSelected(false);
            }
        }
    }

    /**
     * Used for clicks, where the tapped view itself is marked.
     */
    private void setSelDivHight(View view) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(false);
        }
        view.setSelected(true);
    }

    public void selectItem(int position) {
        selectItem(position, false);
    }

    public void selectItem(int index, boolean showAnim) {
        if (viewPager != null) viewPager.setCurrentItem(index, showAnim);
    }

    /**
     * itemWidth is a tabs-per-screen count, not pixels: 4 on a 1080px view gives 270px tabs. Null
     * or empty titles throw, and earlier tabs are removed first.
     */
    public void setTitles2(String[] titles, float itemWidth) {
        if (titles == null || titles.length == 0) throw new NullPointerException("no title");
        tabContainer.removeAllViews();
        if (tabViews != null && tabViews.size() > 0) {
            tabViews.clear();
        }
        if (tabViews == null) {
            tabViews = new ArrayList<View>();
        }
        itemsPerScreen = itemWidth;

        for (int i = 0; i < titles.length; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.include_tab_item2_item, null);
            view.setTag(i);
            view.setOnClickListener(this);

            TextView tab_content = (TextView) view.findViewById(R.id.title_tab_name);
            tab_content.setText(titles[i]);

            // Added before its width is changed, since a view inflated with no parent has no
            // layout params until the container gives it defaults.
            tabContainer.addView(view);

            if (view.getLayoutParams() != null) {
                if (itemWidth > 0) {
                    view.getLayoutParams().width = calculateItemWidth(itemWidth);
                } else {
                    // Zero width with weight 1 splits the container equally among all tabs.
                    view.getLayoutParams().width = 0;
                    ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = 1;
                }
                view.setLayoutParams(view.getLayoutParams());
            }

            tabViews.add(view);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void onClick(View v) {
        // Moves the pager first; when the pager reports back to this view, onPageSelected also
        // marks the tab.
        selectItem((Integer) v.getTag());
        if (divHeightEnable) {
            setSelDivHight(v);
        }

        if (itemClickListener != null) {
            // The position is the index tag set when the tab was built.
            itemClickListener.onTabItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Runs before currentItem is updated and before the outer listener is called, so that
        // listener sees the tab already marked.
        setSelDivHight(position);
        currentItem = position;
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    public void setItemClick(OnTabItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Marks a tab without moving the pager; out-of-range ids are ignored.
     */
    public void setTitleItem(int id) {
        if (id < tabViews.size() && id >= 0) {
            View view = tabViews.get(id);
            setSelDivHight(view);
        }
    }

    public void setTitles(int titlesId) {
        // Passes 0 so the tabs split the width by equal weights.
        setTitles2(getResources().getStringArray(titlesId), 0.0f);
    }

    public void setViewPager(ViewPager viewpager) {
        this.viewPager = viewpager;
        // Makes this view the pager's page listener; page events reach other code only through
        // setOnPageChangeListener here.
        this.viewPager.setOnPageChangeListener(this);
    }

}
