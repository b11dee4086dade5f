package com.google.firebase.c;

/**
 * Provider of one instance.
 */
public interface a_2<T> {
    T a();
}
