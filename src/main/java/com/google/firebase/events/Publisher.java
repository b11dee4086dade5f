package com.google.firebase.events;

/**
 * Publisher: queues an event until the container goes live, then delivers it to its handlers.
 */
public interface Publisher {
    /**
     * The event carries its own type, so one method serves every event class.
     */
    void publish(Event<?> event);
}
