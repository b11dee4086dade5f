package com.google.firebase.components;

/**
 * Restricted container: hands a component only the classes it declares as dependencies.
 */
final class s extends i {
    private final a_2<?> component;
    private final i delegate;

    s(a_2<?> component, i delegate) {
        this.component = component;
        this.delegate = delegate;
    }

    @Override
    public <T> com.google.firebase.c.a_2<T> b(Class<T> componentClass) {
        for (e dependency : component.b) {
            if (dependency.a == componentClass) {
                return delegate.b(componentClass);
            }
        }
        throw new IllegalArgumentException("Attempting to request an undeclared dependency " + componentClass);
    }
}
