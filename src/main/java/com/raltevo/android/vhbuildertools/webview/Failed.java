/*
 * Stateless WebViewState subtype with a shared instance for assignment and comparison.
 */
package com.raltevo.android.vhbuildertools.webview;

public final class Failed extends WebViewState {
    public static final Failed instance = new Failed();
}
