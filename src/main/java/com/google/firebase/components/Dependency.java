package com.google.firebase.components;

/**
 * Dependency: the class depended on; its type, 1 when it is required, 0 when optional.
 */
public final class Dependency {
    /**
     * RestrictedComponentContainer compares this by identity, so it must be the exact class that
     * is requested.
     */
    public final Class<?> anInterface;
    /**
     * 1 means required and 0 means optional; RestrictedComponentContainer ignores it.
     */
    public final int type;

    public Dependency(Class<?> anInterface, int type) {
        this.anInterface = anInterface;
        this.type = type;
    }
}
