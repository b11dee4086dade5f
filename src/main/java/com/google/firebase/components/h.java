package com.google.firebase.components;

/**
 * Dependency exception: a missing required dependency or a dependency cycle.
 */
public class h extends RuntimeException {
    public h(String message) {
        super(message);
    }
}
