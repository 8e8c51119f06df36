package net.torletor.base.view;

import net.torletor.R;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.torletor.base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名 TitleTabView
 * 包名 net.torletor.base.view
 * 功能 标题TAB
 */
public class TitleTabView extends LinearLayout implements OnPageChangeListener, OnClickListener {

    /**
     * Tab row that tracks a ViewPager. itemList is filled only by setTitles(String[], String[]),
     * so setTitleItem and the divider highlight need that call to have run first.
     */
    private List<View> itemList;
    private ViewPager viewpager;
    private int current_pos;
    private OnItemClickListener onItemClick;
    private OnPageChangeListener onPageChangeListener;
    /**
     * Off by default: clicks change divider height only after setDivHightEnable(true).
     */
    private boolean div_hight_enable;
    /**
     * On by default: page changes from the bound ViewPager move the 5dp highlight.
     */
    private boolean viewpager_div_enable = true;

    /**
     * 功能          构造函数
     *
     * @param context    类型    Context
     */
    public TitleTabView(Context context) {
        super(context);
        init();
    }

    /**
     * 功能          构造函数
     *
     * @param context    类型    Context
     * @param attrs    类型    AttributeSet
     */
    public TitleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 功能          构造函数
     *
     * @param context    类型    Context
     * @param attrs    类型    AttributeSet
     * @param defStyle    类型    int
     */
    public TitleTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 功能          初始化界面
     *
     */
    private void init() {
        // A horizontal row lets the weight 1 given to each tab split the width evenly.
        setOrientation(HORIZONTAL);
    }

    /**
     * 功能          设置选中分割线高度
     *
     * @param view    类型    View
     * @return       类型：void
     */
    private void setSelDivHight(View view) {
        // Every divider goes back to 3dp first so that only the passed view ends at 5dp. A divider
        // without layout params keeps its size.
        for (int i = 0; i < itemList.size(); i++) {
            View div_line = itemList.get(i).findViewById(R.id.title_tab_div);

            if (div_line.getLayoutParams() != null) {
                div_line.getLayoutParams().height = DensityUtils.getInstance().dip2px(3.0F);
                div_line.setLayoutParams(div_line.getLayoutParams());
            }
        }

        // The view must be one of the inflated tabs, or findViewById finds no divider.
        View div_line = view.findViewById(R.id.title_tab_div);
        if (div_line.getLayoutParams() != null) {
            div_line.getLayoutParams().height = DensityUtils.getInstance().dip2px(5.0F);
            div_line.setLayoutParams(div_line.getLayoutParams());
        }
    }

    /**
     * 功能          设置数据源
     *
     * @param colors    类型    String[]
     * @return       类型：void
     */
    private void setTitles(String[] colors) {
        // Builds color-only tabs: the text is hidden, no click listener is set and itemList is not
        // touched. An empty array throws the same NullPointerException as null.
        if (colors == null || colors.length == 0) throw new NullPointerException("no title");

        removeAllViews();
        for (int i = 0; i < colors.length; i++) {

            View view = LayoutInflater.from(getContext()).inflate(R.layout.title_tab_item, null);
            // Zero width with weight 1 shares the row equally: three tabs on a 300px row get 100px
            // each.
            LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            view.setLayoutParams(lp);
            // onClick and the item listener read this tag back as the tab index.
            view.setTag(i);

            View div_line = view.findViewById(R.id.title_tab_div);

            TextView tab_content = (TextView) view.findViewById(R.id.title_tab_name);
            tab_content.setVisibility(View.GONE);

            if (colors != null && colors.length > 0 && i < colors.length) {
                // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on anything it cannot parse.
                div_line.setBackgroundColor(Color.parseColor(colors[i]));
            }

            addView(view);
        }
    }

    /**
     * 功能         根据ID获取TextView内容
     *
     * @param id    类型    int
     * @return       类型：TextView
     */
    public TextView getContentView(int id) {
        TextView view = null;

        // Returns null unless titles are set and id is below the tab count.
        if (itemList != null && itemList.size() > 0 && itemList.size() > id) {
            for (int i = 0; i < itemList.size(); i++) {
                view = getContentView(itemList.get(id));
            }
        }

        return view;
    }

    /**
     * 功能         获取TextView内容
     *
     * @param view    类型    View
     * @return       类型：TextView
     */
    public TextView getContentView(View view) {
        return (TextView) view.findViewById(R.id.title_tab_name);
    }

    /**
     * 功能         TAB点击监听
     *
     * @param v    类型    View
     * @return       类型：void
     */
    @Override
    public void onClick(View v) {
        // Selection goes through the ViewPager, whose onPageSelected callback moves the highlight.
        // With no pager bound, nothing is selected here.
        selectItem((Integer) v.getTag());

        if (onItemClick != null) {

            // The click highlight needs both an item listener and div_hight_enable.
            if (div_hight_enable) {
                setSelDivHight(v);
            }

            onItemClick.onItemClick(v, (Integer) v.getTag());
        }
    }

    /**
     * 功能         viewpager监听状态
     *
     * @param state    类型    int
     * @return       类型：void
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * 功能         viewpager监听滚动
     *
     * @param position    类型    int
     * @param positionOffset    类型    float
     * @param positionOffsetPixels    类型    int
     * @return       类型：void
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * 功能         viewpager监听选中
     *
     * @param position    类型    int
     * @return       类型：void
     */
    @Override
    public void onPageSelected(int position) {

        // The divider is updated before the outer listener is told.
        setTitleItem(position);

        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(position);
        }
    }

    /**
     * 功能         选择位置
     *
     * @param position    类型    int
     * @return       类型：void
     */
    public void selectItem(int position) {
        selectItem(position, false);
    }

    /**
     * 功能         选择位置
     *
     * @param index    类型    int
     * @param showAnim    类型    boolean
     * @return       类型：void
     */
    public void selectItem(int index, boolean showAnim) {
        if (viewpager != null) viewpager.setCurrentItem(index, showAnim);
    }

    /**
     * 功能         是否启用选中背景
     *
     * @param div_hight_enable    类型    boolean
     * @return       类型：void
     */
    public void setDivHightEnable(boolean div_hight_enable) {
        this.div_hight_enable = div_hight_enable;
    }

    /**
     * 功能          设置item Click
     *
     * @param onItemClick    类型    OnItemClickListener
     * @return       类型：void
     */
    public void setItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * 功能          设置页面滚动监听
     *
     * @param onPageChangeListener    类型    OnPageChangeListener
     * @return       类型：void
     */
    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * 功能          仅仅设置颜色
     *
     * @param colors    类型    int
     * @return       类型：void
     */
    public void setOnlyColors(int colors) {
        // colors is a string-array resource of color strings, one per tab.
        setTitles(getResources().getStringArray(colors));
    }

    /**
     * 功能       设置标题Item
     *
     * @param id    类型    int
     * @return       类型：void
     */
    public void setTitleItem(int id) {
        // Ids outside 0..size-1 are ignored. When viewpager_div_enable is false, nothing is
        // highlighted, also for direct calls.
        if (itemList != null && id < itemList.size() && id >= 0 && viewpager_div_enable) {
            View view = itemList.get(id);
            setSelDivHight(view);
        }
    }

    /**
     * 功能       设置数据源
     *
     * @param titles    类型    int
     * @param titles_hex_colors    类型    int
     * @return       类型：void
     */
    public void setTitles(int titles, int titles_hex_colors) {
        // Both ids are string-array resources. The color array may be shorter than the titles.
        setTitles(getResources().getStringArray(titles), getResources().getStringArray(titles_hex_colors));
    }

    /**
     * 功能      设置数据源
     *
     * @param titles    类型    String[]
     * @param titles_hex_colors    类型    String[]
     * @return       类型：void
     */
    public void setTitles(String[] titles, String[] titles_hex_colors) {
        if (titles == null || titles.length == 0) throw new NullPointerException("no title");
        removeAllViews();

        // The same list is cleared and refilled so that it stays in step with the child views
        // rebuilt below.
        if (itemList != null && itemList.size() > 0) {
            itemList.clear();
        }

        if (itemList == null) {
            itemList = new ArrayList<View>();
        }

        for (int i = 0; i < titles.length; i++) {

            View view = LayoutInflater.from(getContext()).inflate(R.layout.title_tab_item, null);
            LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            view.setLayoutParams(lp);
            view.setTag(i);
            view.setOnClickListener(this);

            TextView tab_content = (TextView) view.findViewById(R.id.title_tab_name);
            tab_content.setText(titles[i]);

            View div_line = view.findViewById(R.id.title_tab_div);

            // Colors may be null or shorter than titles. Tabs past the end keep the layout's own
            // divider background.
            if (titles_hex_colors != null && titles_hex_colors.length > 0 && i < titles_hex_colors.length) {
                div_line.setBackgroundColor(Color.parseColor(titles_hex_colors[i]));
            }

            addView(view);
            itemList.add(view);

        }
    }

    /**
     * 功能       绑定viewpager
     *
     * @param viewpager    类型    ViewPager
     * @return       类型：void
     */
    public void setViewPager(ViewPager viewpager) {
        this.viewpager = viewpager;
        // This replaces any listener already on the pager. Other listeners go through
        // setOnPageChangeListener, which this view forwards to.
        this.viewpager.setOnPageChangeListener(this);
    }

    /**
     * 功能       是否在viewpager切换时启用选中背景
     *
     * @param viewpager_div_enable    类型    boolean
     * @return       类型：void
     */
    public void setViewpagerDivEnable(boolean viewpager_div_enable) {
        this.viewpager_div_enable = viewpager_div_enable;
    }
}
