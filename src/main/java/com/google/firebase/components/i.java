package com.google.firebase.components;

/**
 * Container: a returns the instance from b's provider, or null when nothing provides the class.
 */
public abstract class i {
    public <T> T a(Class<T> componentClass) {
        com.google.firebase.c.a_2<T> provider = b(componentClass);
        return provider == null ? null : provider.a();
    }

    public abstract <T> com.google.firebase.c.a_2<T> b(Class<T> componentClass);
}
