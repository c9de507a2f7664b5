/*
 * Marker type for commands that WebViewEffect applies, such as GoBack and LoadUrl.
 */
package com.raltevo.android.vhbuildertools.webview;

public interface WebCommand {
}
