/*
 * Keeps, per event class, a map from handler to the executor it should run on, and either queues
 * or dispatches published events. While pendingEvents is non-null, publish only appends to it.
 * Once the container takes and nulls that queue, publish looks up the handlers for the event's
 * type and submits one task per handler. Subscribe and unsubscribe change the map under this
 * object's lock, and getHandlers reads it under the same lock.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Event bus; its queue pendingEvents holds events until the container nulls it, after which events
 * go straight to handlers.
 */
class o implements Publisher, Subscriber {
    private final Executor defaultExecutor;
    /**
     * The outer map is guarded by this object's lock; the inner maps are concurrent, so an entry
     * set returned by getHandlers can be iterated while another thread subscribes or unsubscribes.
     */
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> handlerMap;
    /**
     * Package-visible so m can swap it to null under this object's lock; starts as an empty deque.
     */
    Queue<Event<?>> pendingEvents;

    o(Executor executor) {
        handlerMap = new HashMap<>();
        pendingEvents = new ArrayDeque<>();
        this.defaultExecutor = executor;
    }

    final synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getHandlers(Event<?> event) {
        // Lookup uses the event's exact type, so a handler subscribed to a supertype is not found
        // for a subtype event.
        ConcurrentHashMap<EventHandler<Object>, Executor> handlers = handlerMap.get(event.type);
        if (handlers == null) {
            return Collections.emptySet();
        }
        return handlers.entrySet();
    }

    private synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        Preconditions.checkNotNull(executor);
        // The inner map is created on the first subscription for a type; subscribing the same
        // handler again keeps one entry holding the newer executor.
        if (!handlerMap.containsKey(type)) {
            handlerMap.put(type, new ConcurrentHashMap<>());
        }
        ((ConcurrentHashMap) handlerMap.get(type)).put(handler, executor);
    }

    @Override
    public final <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
        // Handlers subscribed through this overload run on the executor given to the constructor.
        subscribe(type, defaultExecutor, handler);
    }

    @Override
    public final void publish(Event<?> event) {
        Preconditions.checkNotNull(event);
        // Only the queue check holds the lock; dispatch below happens after releasing it.
        synchronized (this) {
            if (pendingEvents != null) {
                pendingEvents.add(event);
                return;
            }
        }
        for (Map.Entry<EventHandler<Object>, Executor> entry : getHandlers(event)) {
            entry.getValue().execute(p.of(entry, event));
        }
    }

    @Override
    public final synchronized <T> void unsubscribe(Class<T> type, EventHandler<? super T> handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        if (handlerMap.containsKey(type)) {
            ConcurrentHashMap<EventHandler<Object>, Executor> handlers = handlerMap.get(type);
            handlers.remove(handler);
            // Removing the last handler drops the type's map, so the next subscribe creates a
            // fresh one.
            if (handlers.isEmpty()) {
                handlerMap.remove(type);
            }
        }
    }
}
