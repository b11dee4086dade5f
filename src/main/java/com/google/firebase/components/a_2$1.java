package com.google.firebase.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders components so that each comes after the components that provide its dependencies.
 */
public final class a_2$1 {
    private a_2$1() {
    }

    /** Throws h when the dependencies form a cycle. */
    public static List<a_2<?>> b(List<a_2<?>> components) {
        Map<Class<?>, a_2<?>> providers = new HashMap<>();
        for (a_2<?> component : components) {
            for (Class<?> iface : component.a) {
                providers.put(iface, component);
            }
        }
        List<a_2<?>> sorted = new ArrayList<>();
        for (a_2<?> component : components) {
            add(component, providers, new ArrayList<a_2<?>>(), sorted);
        }
        return sorted;
    }

    private static void add(a_2<?> component, Map<Class<?>, a_2<?>> providers, List<a_2<?>> path, List<a_2<?>> sorted) {
        if (sorted.contains(component)) {
            return;
        }
        if (path.contains(component)) {
            throw new h("Dependency cycle detected: " + component.a);
        }
        path.add(component);
        for (e dependency : component.b) {
            a_2<?> provider = providers.get(dependency.a);
            if (provider != null) {
                add(provider, providers, path, sorted);
            }
        }
        path.remove(path.size() - 1);
        sorted.add(component);
    }
}
