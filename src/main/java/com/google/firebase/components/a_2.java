package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Component: a the interfaces it provides, the first being its main one; b its dependencies; c 0
 * lazy, 1 always eager, 2 eager in the default app; d its factory.
 */
public final class a_2<T> {
    public final List<Class<?>> a;
    public final List<e> b;
    public final int c;
    public final g<T> d;

    public a_2(List<Class<?>> a, List<e> b, int c, g<T> d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /** A lazy component that always provides the given instance and has no dependencies. */
    @SafeVarargs
    public static <T> a_2<T> a(T instance, Class<T> iface, Class<? super T>... further) {
        List<Class<?>> interfaces = new ArrayList<>();
        interfaces.add(iface);
        Collections.addAll(interfaces, further);
        return new a_2<>(interfaces, Collections.<e>emptyList(), 0, container -> instance);
    }
}
