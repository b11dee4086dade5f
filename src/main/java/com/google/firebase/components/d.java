package com.google.firebase.components;

import java.util.List;

/**
 * Registrar: hands the container its components.
 */
public interface d {
    List<a_2<?>> getComponents();
}
