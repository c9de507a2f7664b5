package com.raltevo.android.vhbuildertools.managers;

/**
 * Marker of the application graph as the parent the narrower graphs (retained, service) are built
 * from.
 */
public interface RetainedComponentBuilderEntryPoint {}
