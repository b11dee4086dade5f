package com.google.firebase.components;

/**
 * Component factory: builds the instance from the container it is handed.
 */
public interface ComponentFactory<T> {
    /**
     * The container handed in may refuse classes the component did not declare as dependencies, so
     * ask only for declared ones.
     */
    T create(ComponentContainer container);
}
