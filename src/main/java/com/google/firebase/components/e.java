package com.google.firebase.components;

/**
 * Dependency: a the class depended on; b 1 when it is required, 0 when optional.
 */
public final class e {
    public final Class<?> a;
    public final int b;

    public e(Class<?> a, int b) {
        this.a = a;
        this.b = b;
    }
}
