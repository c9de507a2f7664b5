/*
 * Base type for web events, such as PageLoaded, that WebViewEffect collects when its kind is 0.
 */
package com.raltevo.android.vhbuildertools.webview;

public abstract class WebEvent {
}
