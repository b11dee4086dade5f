package com.google.firebase.components;

import java.util.List;

/**
 * Registrar: hands the container its components.
 */
public interface ComponentRegistrar {
    /**
     * The components need not come in dependency order; the test lists a dependent before its
     * provider.
     */
    List<Component<?>> getComponents();
}
