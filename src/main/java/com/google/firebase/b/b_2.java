package com.google.firebase.b;

/**
 * Event handler.
 */
public interface b_2<T> {
    void a(a_2<T> event);
}
