package com.google.firebase.inject;

/**
 * Provider of one instance.
 */
public interface Provider<T> {
    /**
     * May be called many times; Lazy returns the same instance on each call.
     */
    T get();
}
