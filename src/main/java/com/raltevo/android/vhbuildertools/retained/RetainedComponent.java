package com.raltevo.android.vhbuildertools.retained;

/**
 * Marker of the component retained across the activity's configuration changes (ScopedComponent).
 */
public interface RetainedComponent {}
