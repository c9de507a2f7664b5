/*
 * Stateless WebEvent; BundleState starts its load state with the shared instance.
 */
package com.raltevo.android.vhbuildertools.webview;

public final class PageLoaded extends WebEvent {
    public static final PageLoaded instance = new PageLoaded();
}
