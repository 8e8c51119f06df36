/*
 * A horizontal scroll view that follows a shared horizontal scroll position. It registers an
 * Observer on a java.util.Observable passed to setObserver, and when notified with a Bundle it
 * jumps to that Bundle's "scroll_x" value. The observer is added in onAttachedToWindow and removed
 * in onDetachedFromWindow and detachViewFromParent. Touch handling asks the parent not to
 * intercept mostly horizontal moves and feeds every event to a GestureDetector built with
 * FollowScrollGestureListener.
 */
package net.torletor.base.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.Observable;
import java.util.Observer;

public class FollowHRZScrollView extends HorizontalScrollView {
    
    Observable observable;
    Bundle scrollBundle;
    
    private long startTime; //初始化的时间
    private GestureDetector gestureDetector;
    OnViewClickListener clickCallback;
    private int touchSlop;
    private float lastRawY;
    private float lastRawX;
    
    public FollowHRZScrollView(Context context) {
        super(context);
        initView(context);
    }

    public FollowHRZScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    
        initView(context);
    }

    public FollowHRZScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    
        initView(context);
    }
    
    public void setOnClickCallback(OnViewClickListener callback){
        this.clickCallback = callback;
    }
    
    private void initView(Context context){
        startTime = System.currentTimeMillis();
        scrollBundle = new Bundle();
        gestureDetector = new GestureDetector(context, new FollowScrollGestureListener(this));

        // System minimum movement in pixels that counts as a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
    
    @Override
    protected void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    /*
     * 分离时不再接收滚动同步
     */
    @Override
    protected void detachViewFromParent(int index) {
        Log.i("test",  "detachViewFromParent:"+index);
        if(observable != null)
        observable.deleteObserver(observer);
        super.detachViewFromParent(index);
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // java.util.Observable.addObserver skips an observer it already holds, so attaching again
        // does not register twice.
        if(observable != null)
        observable.addObserver(observer);
    }

    @Override
    protected void onDetachedFromWindow() {
        if(observable != null)
        observable.deleteObserver(observer);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastRawX = ev.getRawX();
            lastRawY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            float currentRawY = ev.getRawY();
            float currentRawX = ev.getRawX();
            // Horizontal distance is measured from the DOWN point because lastRawX is not updated
            // on MOVE, while vertical distance is measured from the previous event; once the move
            // is mostly horizontal, ancestors are told not to intercept the gesture.
            if (Math.abs(currentRawY - lastRawY) < touchSlop
                    && Math.abs(currentRawX - lastRawX) > touchSlop
                    && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            lastRawY = currentRawY;
            break;
        case MotionEvent.ACTION_UP:
            break;
        }
        // super.onTouchEvent is never called, so the base class's own touch scrolling does not
        // run; the event goes only to the GestureDetector, and true is always returned.
        gestureDetector.onTouchEvent(ev);
        return true;
    }
    
    /**
     * A null argument is ignored and keeps the previous observable; otherwise the observer moves
     * from the old observable to the new one at once, even when the view is not attached.
     */
    public void setObserver(Observable observable){
        if(observable != null){
            if(this.observable != null)
            this.observable.deleteObserver(observer);
            this.observable = observable;
            if(this.observable != null)
            this.observable.addObserver(observer);
        }
    }
    
    private Observer observer = new Observer(){

        @Override
        public void update(Observable observable, Object data) {
            // Ignores null data and notifications while the view has no parent; non-null data must
            // be a Bundle, or the cast throws ClassCastException.
            if(data != null && FollowHRZScrollView.this.getParent() != null){
                Bundle scrollBundle = (Bundle) data;
                // A negative current scroll is reset to 0, and the shared value is skipped for
                // this notification.
                if(FollowHRZScrollView.this.getScrollX() < 0){
                    FollowHRZScrollView.this.setScrollX(0);
                }else{
                    int mScrollX = scrollBundle.getInt("scroll_x");
                    FollowHRZScrollView.this.setScrollX(mScrollX);
                }
            }
        }
        
    };
    
}
