package com.google.firebase.b;

/**
 * Publisher: queues an event until the container goes live, then delivers it to its handlers.
 */
public interface c_2 {
    void b(a_2<?> event);
}
