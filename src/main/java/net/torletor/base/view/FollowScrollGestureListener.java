package net.torletor.base.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 功能       滚动手势识别监听
 *
 */
public class FollowScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

	/**
	 * Reads the scroll view's observable, scrollBundle and clickCallback fields directly.
	 */
	final FollowHRZScrollView scrollView;

	/**
	 * 功能          带参构造
	 *
	 * @param scrollView 类型    FollowHRZScrollView
	 */
	public FollowScrollGestureListener(FollowHRZScrollView scrollView) {
		super();
		this.scrollView = scrollView;
	}

	/**
	 * 功能        滑动手势识别
	 *
	 * @param e1    类型    MotionEvent
	 * @param e2    类型    MotionEvent
	 * @param velocityX    类型    float
	 * @param velocityY    类型    float
	 * @return  类型：boolean
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if(scrollView.observable!=null){
			// Reports the position when the fling starts, not where it ends.
			scrollView.scrollBundle.putInt("scroll_x",scrollView.getScrollX());
			scrollView.observable.notifyObservers(scrollView.scrollBundle);
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}
	
	
	/**
	 * 功能      滚动手势识别
	 *
	 * @param e1    类型    MotionEvent
	 * @param e2    类型    MotionEvent
	 * @param distanceX    类型    float
	 * @param distanceY    类型    float
	 * @return  类型：boolean
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if(scrollView.observable!=null){
			// distanceX is the movement since the last event, so the sum is the position after
			// this step: scrollX 100 plus 12 reports 112. The same bundle object is reused on
			// every call.
			scrollView.scrollBundle.putInt("scroll_x",(int)(scrollView.getScrollX()+distanceX));
			scrollView.observable.notifyObservers(scrollView.scrollBundle);
		}
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	/**
	 * 功能      点击手势识别
	 *
	 * @param e    类型    MotionEvent
	 * @return  类型：boolean
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Any single tap counts as a click on the whole scroll view.
		if(scrollView.clickCallback!=null){
			scrollView.clickCallback.click(scrollView);
		}
		return super.onSingleTapUp(e);
	}
	
}
