/*
 * Groups a saved Bundle, which starts null, with three Compose mutable states: a load state
 * starting at PageLoaded, an error state starting at Failed, and a URL override starting at null.
 */
package com.raltevo.android.vhbuildertools.webview;

import android.os.Bundle;

import com.raltevo.android.vhbuildertools.nb.ComposeUtils;

public final class BundleState {
    public Bundle savedBundle;
    public final androidx.compose.runtime.MutableState loadState = ComposeUtils.createState(PageLoaded.instance);
    public final androidx.compose.runtime.MutableState errorState = ComposeUtils.createState(Failed.instance);
    public final androidx.compose.runtime.MutableState urlOverride = ComposeUtils.createState(null);
}
