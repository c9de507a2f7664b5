package com.raltevo.android.vhbuildertools.settings;

import com.raltevo.android.vhbuildertools.transition.UIPermissionsData;

/**
 * The module instance the application graph is built with: it holds the one permissions state
 * that the activity's permission monitor writes and the view models read.
 */
public final class FeatureFlags {
    public final UIPermissionsData permissionsData = new UIPermissionsData();
}
