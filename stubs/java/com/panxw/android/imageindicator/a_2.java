// Stand-in for android-image-indicator's AutoPlayManager, under the names the app calls (not served
// by any registry): while enabled, turns the view to its next page (after the last, the first)
// after a first delay, then at each interval.
package com.panxw.android.imageindicator;

import android.os.Handler;
import android.os.Looper;

public class a_2 {
    private final ImageIndicatorView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean enabled;
    private long firstDelay = 3000;
    private long interval = 3000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!enabled) {
                return;
            }
            if (view.getTotalCount() > 1) {
                view.setCurrentItem((view.getCurrentIndex() + 1) % view.getTotalCount());
            }
            handler.postDelayed(this, interval);
        }
    };

    public a_2(ImageIndicatorView view) {
        this.view = view;
    }

    /** Turns auto-play on or off. */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    /** The delay before the first turn and between turns, in milliseconds. */
    public void a(long firstDelay, long interval) {
        this.firstDelay = firstDelay;
        this.interval = interval;
    }

    /** Starts playing. */
    public void a() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, firstDelay);
    }
}
