package com.raltevo.android.vhbuildertools.activityscope;

/**
 * Marker of the activity-level component (ActivityScope): the one that builds what the activity is injected with.
 */
public interface ActivityInjector {}
