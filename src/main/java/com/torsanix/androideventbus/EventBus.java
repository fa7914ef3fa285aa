/*
 * Delivers events to annotated methods of registered objects, matched by exact tag and by the
 * method's single parameter type. register walks the subscriber's class chain once and caches the
 * matching methods for that object. post copies that cache under the bus lock, then invokes each
 * method outside the lock, so subscribers may register or unregister during delivery. Posts from
 * other threads are re-posted to the main looper, and postSticky also keeps the last event for
 * each tag so that later registrations receive it at once.
 */
package com.torsanix.androideventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tag-based event bus: {@link #register(Object)} collects the methods annotated with
 * {@link Subscriber}, and {@link #post(Object, String)} calls those whose tag matches and whose
 * parameter accepts the event, on the main thread.
 */
public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus sDefault = new EventBus();

    /**
     * Keyed by the subscriber object through its equals and hashCode; each value is the method
     * list found when it registered, with subclass methods first.
     */
    private final Map<Object, List<Method>> mSubscribers = new HashMap<>();
    /**
     * Holds one event per tag; a later postSticky with the same tag replaces the earlier event.
     */
    private final Map<String, Object> mStickyEvents = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return sDefault;
    }

    /**
     * The methods are collected before the lock is taken. A repeated registration of the same
     * object does that work and then returns without replacing the list or replaying sticky
     * events. Sticky events are delivered on the calling thread, not moved to the main thread.
     */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        // Walks from the runtime class up, stopping before Object, so inherited subscriber methods
        // are found too. A subclass method is collected first, which lets isOverridden drop the
        // superclass method it overrides.
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // Methods with zero or several parameters are skipped even when annotated.
                if (method.isAnnotationPresent(Subscriber.class) && method.getParameterTypes().length == 1
                        && !isOverridden(methods, method)) {
                    // Needed so that private and package-private methods can be invoked by
                    // reflection.
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        synchronized (this) {
            if (mSubscribers.containsKey(subscriber)) {
                return;
            }
            mSubscribers.put(subscriber, methods);
        }
        List<Map.Entry<String, Object>> sticky;
        // Copied under the lock so that a concurrent postSticky cannot change the map while it is
        // being iterated.
        synchronized (this) {
            sticky = new ArrayList<>(mStickyEvents.entrySet());
        }
        for (Map.Entry<String, Object> entry : sticky) {
            deliver(subscriber, methods, entry.getValue(), entry.getKey());
        }
    }

    public synchronized void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(final Object event, final String tag) {
        if (event == null) {
            return;
        }
        // Off the main thread, the same call is queued to the main looper and this call returns at
        // once. Delivery is therefore asynchronous for background callers and synchronous on the
        // main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    post(event, tag);
                }
            });
            return;
        }
        Map<Object, List<Method>> subscribers;
        // Subscribers added after this snapshot miss this event, and ones removed after it still
        // receive it.
        synchronized (this) {
            subscribers = new HashMap<>(mSubscribers);
        }
        for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
            deliver(entry.getKey(), entry.getValue(), event, tag);
        }
    }

    public void postSticky(Object event, String tag) {
        // The event is stored before it is posted. A null event is stored too, but post ignores
        // it, and deliver never matches null because isInstance(null) is false.
        synchronized (this) {
            mStickyEvents.put(tag, event);
        }
        post(event, tag);
    }

    private void deliver(Object subscriber, List<Method> methods, Object event, String tag) {
        for (Method method : methods) {
            // Tags compare with equals, so a method left on the default tag receives only
            // post(event) or posts under DEFAULT_TAG. Example: an Integer posted with tag "x"
            // reaches a method tagged "x" whose parameter is int, Integer, Number or Object.
            if (method.getAnnotation(Subscriber.class).tag().equals(tag)
                    && wrap(method.getParameterTypes()[0]).isInstance(event)) {
                // A failing subscriber throws out of deliver, so the methods and subscribers after
                // it in this post receive nothing. The cause of an invocation error is rethrown
                // wrapped in a RuntimeException.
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

    /**
     * Returns true when a non-private method with the same name and parameter types was already
     * collected, that is, from a subclass. A private method is always kept, since it cannot be
     * overridden, even if a subclass declares the same signature.
     */
    private static boolean isOverridden(List<Method> collected, Method method) {
        if (Modifier.isPrivate(method.getModifiers())) {
            return false;
        }
        for (Method m : collected) {
            if (m.getName().equals(method.getName())
                    && Arrays.equals(m.getParameterTypes(), method.getParameterTypes())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a primitive parameter type to its box, because Class.isInstance is false for a
     * primitive class and a posted event is always an object.
     */
    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        return type;
    }
}
