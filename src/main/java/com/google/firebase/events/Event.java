package com.google.firebase.events;

/**
 * Event: its type and its payload.
 */
public class Event<T> {
    public final Class<T> type;
    public final T payload;

    /**
     * type is held apart from payload, so an event with a null payload still has a type.
     */
    public Event(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }
}
