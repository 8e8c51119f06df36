/*
 * Scroll view that reports its vertical offset after each scroll change, and the start and end of
 * each touch gesture, to one optional callback object, while still passing every event to
 * ScrollView.
 */
package net.torletor.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private ScrollCallbacks callbacks;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only widens the inherited protected method to public, so outside code can read the total
     * scrollable height.
     */
    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            // t is the new vertical scroll offset in pixels.
            callbacks.onScrolled(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (callbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    callbacks.onTouchDown();
                    break;
                case MotionEvent.ACTION_CANCEL:
                // Cancel counts as a release, so a gesture taken over by a parent still ends with
                // onTouchUp.
                case MotionEvent.ACTION_UP:
                    callbacks.onTouchUp();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setCallbacks(ScrollCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
