package net.torletor.base.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.b;
import com.squareup.otto.h;

public final class MainThreadBus extends b {
    static final MainThreadBus instance = new MainThreadBus();
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    private MainThreadBus() {
        super(h.b);
    }

    public static MainThreadBus getInstance() {
        return instance;
    }

    // Events posted from other threads are delivered on the main thread.
    @Override
    public void c(final Object object) {
        // On the main thread delivery finishes before this returns; on any other thread it runs
        // later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.c(object);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super reaches the bus superclass; a plain super here would
                    // mean the anonymous Runnable's.
                    MainThreadBus.super.c(object);
                }
            });
        }
    }

}
