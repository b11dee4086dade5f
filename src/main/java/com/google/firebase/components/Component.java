package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Component: the interfaces it provides, the first being its main one; its dependencies; its
 * instantiation, 0 lazy, 1 always eager, 2 eager in the default app; its factory.
 */
public final class Component<T> {
    /**
     * The first entry is the main interface; Component.of always puts the given iface there.
     */
    public final List<Class<?>> providedInterfaces;
    public final List<Dependency> dependencies;
    /**
     * One of 0, 1 or 2, as the class comment lists.
     */
    public final int instantiation;
    public final ComponentFactory<T> factory;

    /**
     * The lists are stored as given, not copied.
     */
    public Component(List<Class<?>> providedInterfaces, List<Dependency> dependencies, int instantiation, ComponentFactory<T> factory) {
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.factory = factory;
    }

    /** A lazy component that always provides the given instance and has no dependencies. */
    @SafeVarargs
    public static <T> Component<T> of(T instance, Class<T> iface, Class<? super T>... further) {
        List<Class<?>> interfaces = new ArrayList<>();
        interfaces.add(iface);
        // further may be empty, which leaves iface as the only interface.
        Collections.addAll(interfaces, further);
        // The factory ignores the container and returns the captured instance, so every lookup
        // yields that same object, even when it is null.
        return new Component<>(interfaces, Collections.<Dependency>emptyList(), 0, container -> instance);
    }
}
