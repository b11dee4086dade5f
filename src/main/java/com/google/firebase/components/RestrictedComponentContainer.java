/*
 * Wraps the container a component's factory receives. A request is passed on to the delegate only
 * if the class is listed among the component's declared dependencies; any other class is refused.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Restricted container: hands a component only the classes it declares as dependencies.
 */
final class RestrictedComponentContainer extends ComponentContainer {
    private final Component<?> component;
    private final ComponentContainer delegate;

    RestrictedComponentContainer(Component<?> component, ComponentContainer delegate) {
        this.component = component;
        this.delegate = delegate;
    }

    @Override
    public <T> Provider<T> getProvider(Class<T> componentClass) {
        for (Dependency dependency : component.dependencies) {
            // Compares classes by identity, so a subclass or supertype of a declared class does
            // not match.
            if (dependency.anInterface == componentClass) {
                return delegate.getProvider(componentClass);
            }
        }
        throw new IllegalArgumentException("Attempting to request an undeclared dependency " + componentClass);
    }
}
