package com.raltevo.android.vhbuildertools.lifecycle;

/**
 * Marker of the component that supplies the retained lifecycle state (ScopedComponent).
 */
public interface LifecycleProvider {}
