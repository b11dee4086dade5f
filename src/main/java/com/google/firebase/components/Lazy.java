package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Lazy provider: builds the instance from the factory on first request and keeps it.
 */
final class Lazy<T> implements Provider<T> {
    private final ComponentFactory<T> factory;
    private final ComponentContainer container;
    /**
     * volatile so a thread that reads it outside the lock sees a fully built instance.
     */
    private volatile T instance;

    Lazy(ComponentFactory<T> factory, ComponentContainer container) {
        this.factory = factory;
        this.container = container;
    }

    @Override
    public T get() {
        // Double-checked: the lock is taken only while nothing is built, and the second check
        // stops two threads from both building.
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    // A factory that returns null runs again on every get, since null reads as not
                    // yet built.
                    instance = factory.create(container);
                }
            }
        }
        return instance;
    }
}
