package com.raltevo.android.vhbuildertools.webview;

import android.os.Bundle;

import com.raltevo.android.vhbuildertools.config2.ComposeHelpers;

public final class BundleState {
    public Bundle savedBundle;
    /**
     * Load and error states start as PageLoaded and Failed, not Idle, and urlOverride starts null.
     */
    public final com.raltevo.android.vhbuildertools.o0.o1 loadState = ComposeHelpers.createState(PageLoaded.instance);
    public final com.raltevo.android.vhbuildertools.o0.o1 errorState = ComposeHelpers.createState(Failed.instance);
    public final com.raltevo.android.vhbuildertools.o0.o1 urlOverride = ComposeHelpers.createState(null);
}
