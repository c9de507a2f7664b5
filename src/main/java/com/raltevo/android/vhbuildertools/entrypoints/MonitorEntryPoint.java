package com.raltevo.android.vhbuildertools.entrypoints;

/**
 * Marker through which the activity's permission monitor is obtained from its component.
 */
public interface MonitorEntryPoint {}
