package com.google.firebase.components;

/**
 * Dependency exception: a missing required dependency or a dependency cycle.
 */
public class DependencyException extends RuntimeException {
    /**
     * Unchecked, so code can throw it without declaring it.
     */
    public DependencyException(String message) {
        super(message);
    }
}
