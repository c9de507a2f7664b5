/*
 * Base type for web view states such as Idle, Loading and Failed.
 */
package com.raltevo.android.vhbuildertools.webview;

public abstract class WebViewState {
}
