package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Event bus; its queue a holds events until the container nulls it, after which events go straight
 * to handlers.
 */
class o implements com.google.firebase.b.c_2, com.google.firebase.b.d {
    private final Executor c;
    private final Map<Class<?>, ConcurrentHashMap<com.google.firebase.b.b_2<Object>, Executor>> b;
    Queue<com.google.firebase.b.a_2<?>> a;

    o(Executor executor) {
        super();
        b = new HashMap();
        a = new ArrayDeque();
        this.c = executor;
    }

    /**
     * Returns the live entry set of the handler map, so handlers added or removed during delivery
     * may or may not be seen.
     */
    final synchronized Set<Map.Entry<com.google.firebase.b.b_2<Object>, Executor>> a(com.google.firebase.b.a_2<?> event) {
        ConcurrentHashMap handlers = (ConcurrentHashMap) b.get(event.a);
        if (handlers == null) {
            return Collections.emptySet();
        }
        return handlers.entrySet();
    }

    private synchronized <T> void a(Class<T> type, Executor executor, com.google.firebase.b.b_2<? super T> handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        Preconditions.checkNotNull(executor);
        // Handlers are kept per event type; each handler maps to the executor it runs on, so
        // re-subscribing replaces the executor.
        if (!b.containsKey(type)) {
            b.put(type, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) b.get(type)).put(handler, executor);
    }

    @Override
    public final <T> void a(Class<T> type, com.google.firebase.b.b_2<? super T> handler) {
        // Subscribes using the executor given to the constructor.
        a(type, c, handler);
    }

    @Override
    public final void b(com.google.firebase.b.a_2<?> event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            if (a != null) {
                a.add(event);
                return;
            }
        }
        for (Map.Entry<com.google.firebase.b.b_2<Object>, Executor> entry : a(event)) {
            entry.getValue().execute(p.a(entry, event));
        }
    }

    @Override
    public final synchronized <T> void b(Class<T> type, com.google.firebase.b.b_2<? super T> handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        if (b.containsKey(type)) {
            ConcurrentHashMap handlers = (ConcurrentHashMap) b.get(type);
            handlers.remove(handler);
            // Empty handler maps are removed so lookups return the empty set again.
            if (handlers.isEmpty()) {
                b.remove(type);
            }
        }
    }
}
