package com.raltevo.android.vhbuildertools.scopes;

/**
 * Marker of the view-model-level component (ViewModelComponent).
 */
public interface ViewModelScope {}
