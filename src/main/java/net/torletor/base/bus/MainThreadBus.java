/*
 * A single Otto bus instance whose subscribers always run on the main thread. post checks the
 * calling thread; when the call comes from another thread, it reposts the event through a Handler
 * bound to the main looper.
 */
package net.torletor.base.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class MainThreadBus extends Bus {
    static final MainThreadBus instance = new MainThreadBus();
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * ThreadEnforcer.MAIN requires register, unregister and the direct post path to run on the
     * main thread; only post is rerouted here.
     */
    private MainThreadBus() {
        super(ThreadEnforcer.MAIN);
    }

    public static MainThreadBus getInstance() {
        return instance;
    }

    // Events posted from other threads are delivered on the main thread.
    @Override
    public void post(final Object object) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(object);
        } else {
            // Posting through the Handler makes delivery asynchronous: the call returns before any
            // subscriber runs.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBus.super.post(object);
                }
            });
        }
    }

}
