package com.raltevo.android.vhbuildertools.components;

/**
 * Marker type of the generated dependency graph classes; casting a component to it only checks
 * the type.
 */
public interface GeneratedComponent {}
