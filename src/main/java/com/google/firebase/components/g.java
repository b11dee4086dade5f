package com.google.firebase.components;

/**
 * Component factory: builds the instance from the container it is handed.
 */
public interface g<T> {
    T a(i container);
}
