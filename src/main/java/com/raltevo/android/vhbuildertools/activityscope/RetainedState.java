package com.raltevo.android.vhbuildertools.activityscope;

/**
 * The state an activity's retained component keeps across configuration changes; the component
 * supplies one instance (ScopedComponent).
 */
public final class RetainedState {}
