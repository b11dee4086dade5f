/*
 * Callback that receives each event of the type it subscribed to.
 */
package com.google.firebase.events;

/**
 * Event handler.
 */
public interface EventHandler<T> {
    void handle(Event<T> event);
}
