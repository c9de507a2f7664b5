/*
 * Stateless WebCommand that WebViewEffect handles by calling goBack on its WebView.
 */
package com.raltevo.android.vhbuildertools.webview;

public final class GoBack implements WebCommand {
    public static final GoBack instance = new GoBack();
}
