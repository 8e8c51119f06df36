/*
 * Support ViewPager whose swipe interception stays off until setCanScroll(true) and whose edge
 * glow is tinted. The context is wrapped in a TintContextWrapper at construction, and
 * setEdgeEffectColor passes the color to that wrapper.
 */
package net.torletor.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import net.torletor.R;

public class ViewPager extends android.support.v4.view.ViewPager {

    /**
     * Defaults to false, so interception stays off until it is set; touches that reach the pager's
     * own onTouchEvent are not blocked here.
     */
    public boolean canScroll;

    public ViewPager(Context context) {
        // With null attributes the color comes only from R.color.app_default.
        this(context, null);
    }
    
    public ViewPager(Context context, AttributeSet attrs) {
        //Wrap the context so that the edge effect drawables can be tinted
        super(new TintContextWrapper(context), attrs);
        // Reads attributes through the original context, not the wrapper.
        initEdgeEffect(context, attrs, 0);
    }

    private void initEdgeEffect(Context context, AttributeSet attrs, int defStyle) {
        //Default color from resources, overridden by the XML attribute if set
        int edgeEffectColor = context.getResources().getColor(R.color.app_default);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EdgeEffectView, defStyle, 0);
            // Index 0 of EdgeEffectView; falls back to the resource color when the attribute is
            // absent.
            edgeEffectColor = ta.getColor(0, edgeEffectColor);
            ta.recycle();
        }
        setEdgeEffectColor(edgeEffectColor);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!canScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * getContext() returns the wrapper passed to super, so the cast holds for any instance built
     * by these constructors.
     */
    public void setEdgeEffectColor(int edgeEffectColor) {
        ((TintContextWrapper) getContext()).setTintColor(edgeEffectColor);
    }
}
