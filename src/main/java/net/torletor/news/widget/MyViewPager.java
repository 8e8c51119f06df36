/*
 * Pager whose gesture interception can be switched off for every instance at once through one
 * static flag.
 */
package net.torletor.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends android.support.v4.view.ViewPager {
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Static, so it is shared by all pagers; when false, touches go to the children and the pager
     * never starts a swipe from interception.
     */
    public static boolean interceptTouchEnabled = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(interceptTouchEnabled)
            return super.onInterceptTouchEvent(event);
        else 
            return false;
    } 
}
