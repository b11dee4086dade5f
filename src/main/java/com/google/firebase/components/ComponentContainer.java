package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Container: get returns the instance from getProvider's provider, or null when nothing provides
 * the class.
 */
public abstract class ComponentContainer {
    /**
     * A null result means no provider; a provider whose get returns null looks the same to the
     * caller.
     */
    public <T> T get(Class<T> componentClass) {
        Provider<T> provider = getProvider(componentClass);
        return provider == null ? null : provider.get();
    }

    public abstract <T> Provider<T> getProvider(Class<T> componentClass);
}
