package com.google.firebase.components;

/**
 * Lazy provider: builds the instance from the factory on first request and keeps it.
 */
final class q<T> implements com.google.firebase.c.a_2<T> {
    private final g<T> factory;
    private final i container;
    private volatile T instance;

    q(g<T> factory, i container) {
        this.factory = factory;
        this.container = container;
    }

    @Override
    public T a() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = factory.a(container);
                }
            }
        }
        return instance;
    }
}
