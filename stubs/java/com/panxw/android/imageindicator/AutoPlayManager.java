// Stand-in for android-image-indicator's AutoPlayManager, by the library's names (not served by any
// registry): while enabled, turns the view to its next page (after the last, the first) after a
// first delay, then at each interval.
package com.panxw.android.imageindicator;

import android.os.Handler;
import android.os.Looper;

public class AutoPlayManager {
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

    public AutoPlayManager(ImageIndicatorView view) {
        this.view = view;
    }

    /** Turns auto-play on or off. */
    public void setBroadcastEnable(boolean enabled) {
        this.enabled = enabled;
    }

    /** The delay before the first turn and between turns, in milliseconds (the library's spelling). */
    public void setBroadcastTimeIntevel(long firstDelay, long interval) {
        this.firstDelay = firstDelay;
        this.interval = interval;
    }

    /** Starts playing. */
    public void loop() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, firstDelay);
    }
}
