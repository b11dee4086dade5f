/*
 * Orders components with a depth-first walk. sort maps every provided interface to its component,
 * then add visits a component's providers before appending the component itself, while path holds
 * the chain currently being walked. Meeting a component again on that path means a cycle. A
 * component already in sorted is skipped, so each appears once. Dependencies that no component
 * provides are passed over here.
 */
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders components so that each comes after the components that provide its dependencies.
 */
public final class CycleDetector {
    private CycleDetector() {
    }

    /** Throws DependencyException when the dependencies form a cycle. */
    public static List<Component<?>> sort(List<Component<?>> components) {
        Map<Class<?>, Component<?>> providers = new HashMap<>();
        for (Component<?> component : components) {
            for (Class<?> iface : component.providedInterfaces) {
                // When two components provide the same interface, the later one in the list wins.
                providers.put(iface, component);
            }
        }
        List<Component<?>> sorted = new ArrayList<>();
        for (Component<?> component : components) {
            // Each root starts with an empty path. For the list [Car needing Engine, Motor
            // providing Engine], the result is [Motor, Car].
            add(component, providers, new ArrayList<Component<?>>(), sorted);
        }
        return sorted;
    }

    private static void add(Component<?> component, Map<Class<?>, Component<?>> providers, List<Component<?>> path, List<Component<?>> sorted) {
        if (sorted.contains(component)) {
            return;
        }
        if (path.contains(component)) {
            throw new DependencyException("Dependency cycle detected: " + component.providedInterfaces);
        }
        path.add(component);
        for (Dependency dependency : component.dependencies) {
            Component<?> provider = providers.get(dependency.anInterface);
            if (provider != null) {
                add(provider, providers, path, sorted);
            }
        }
        // Popped before appending, so a component that is shared by two branches is not mistaken
        // for a cycle.
        path.remove(path.size() - 1);
        sorted.add(component);
    }
}
