package com.google.firebase.b;

/**
 * Subscriber: a subscribes a handler to an event type, b unsubscribes it.
 */
public interface d {
    <T> void a(Class<T> type, b_2<? super T> handler);

    <T> void b(Class<T> type, b_2<? super T> handler);
}
