/*
 * Stateless WebViewState subtype that has no fields and is used through a shared instance.
 */
package com.raltevo.android.vhbuildertools.webview;

public final class Idle extends WebViewState {
    public static final Idle instance = new Idle();
}
