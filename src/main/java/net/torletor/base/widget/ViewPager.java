/*
 * A support ViewPager whose context is wrapped in a TintContextWrapper that carries the
 * edge-effect color. The color starts from a resource default and can be overridden by an XML
 * attribute. The pager intercepts touch events only while canScroll is true.
 */
package net.torletor.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import net.torletor.R;
import net.torletor.news.widget.TintContextWrapper;

public class ViewPager extends android.support.v4.view.ViewPager {
    public boolean canScroll;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attr) {
        super(new TintContextWrapper(context), attr);
        // The attributes are read from the unwrapped context passed in.
        initEdgeEffect(context, attr, 0);
    }

    private void initEdgeEffect(Context context, AttributeSet attr, int defStyle) {
        int color = context.getResources().getColor(R.color.default_edgeeffect_color);
        if (attr != null) {
            TypedArray a = context.obtainStyledAttributes(attr, R.styleable.EdgeEffectView, defStyle, 0);
            color = a.getColor(R.styleable.EdgeEffectView_edgeeffect_color, color);
            a.recycle();
        }
        setEdgeEffectColor(color);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // canScroll starts false, so by default the pager never takes touches away from its
        // children; only interception is blocked, and onTouchEvent is not changed.
        if (!canScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setEdgeEffectColor(int color) {
        ((TintContextWrapper) getContext()).setTintColor(color);
    }
}
