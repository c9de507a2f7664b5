package com.raltevo.android.vhbuildertools.lifecycle;

/**
 * Marker through which the retained lifecycle state is obtained from its component.
 */
public interface LifecycleEntryPoint {}
