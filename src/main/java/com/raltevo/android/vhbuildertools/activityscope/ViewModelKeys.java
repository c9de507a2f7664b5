package com.raltevo.android.vhbuildertools.activityscope;

/**
 * Marker of the component that names the injectable view models (ActivityScope.viewModelNames).
 */
public interface ViewModelKeys {}
