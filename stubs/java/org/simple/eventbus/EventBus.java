// Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves; written for this
// project from the app's calls. Objects register and unregister; post(event, tag) calls, on the main
// thread, every @Subscriber method of the registered objects (private ones too) whose tag matches
// and whose one parameter accepts the event. post(event) uses the default tag.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final EventBus instance = new EventBus();

    private final List<Object> subscribers = new CopyOnWriteArrayList<Object>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return instance;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    /** On the main thread the subscribers run before this returns; from another thread, later. */
    public void post(final Object event, final String tag) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event, tag);
                }
            });
        }
    }

    private void deliver(Object event, String tag) {
        for (Object subscriber : subscribers) {
            // A method overridden in a subclass is called once, as the subclass declares it.
            Set<String> seen = new HashSet<String>();
            for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    Subscriber mark = method.getAnnotation(Subscriber.class);
                    Class<?>[] parameters = method.getParameterTypes();
                    if (!seen.add(method.getName() + Arrays.toString(parameters)) || mark == null
                            || !mark.tag().equals(tag) || parameters.length != 1 || !parameters[0].isInstance(event)) {
                        continue;
                    }
                    method.setAccessible(true);
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
