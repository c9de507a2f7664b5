package com.raltevo.android.vhbuildertools.entrypoints;

/**
 * Marker of the application-wide graph, through which entry points reach its bindings.
 */
public interface SingletonEntryPoint {}
