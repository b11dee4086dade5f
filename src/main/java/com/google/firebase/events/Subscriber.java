package com.google.firebase.events;

/**
 * Subscriber: subscribes a handler to an event type, or unsubscribes it.
 */
public interface Subscriber {
    <T> void subscribe(Class<T> type, EventHandler<? super T> handler);

    <T> void unsubscribe(Class<T> type, EventHandler<? super T> handler);
}
