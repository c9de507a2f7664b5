/*
 * Flow collector tied to one WebView; a kind fixed at construction decides how it handles every
 * emitted value.
 */
package com.raltevo.android.vhbuildertools.webview;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Kind 0 collects web events; any other kind applies web commands to the view.
public final class WebViewEffect implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final WebView view;

    public WebViewEffect(WebView webView, int kind) {
        this.kind = kind;
        this.view = webView;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                boolean z = ((WebEvent) obj) instanceof PageLoaded;
                return Unit.INSTANCE;
            default:
                // With a non-zero kind every value must be a WebCommand, or this cast throws
                // ClassCastException.
                WebCommand webCommand = (WebCommand) obj;
                if (webCommand instanceof GoBack) {
                    view.goBack();
                } else if (webCommand instanceof LoadUrl) {
                    LoadUrl loadUrl = (LoadUrl) webCommand;
                    // Commands other than GoBack and LoadUrl fall through with no effect.
                    view.loadUrl(loadUrl.url, loadUrl.headers);
                }
                // Returns Unit directly, so emit never suspends.
                return Unit.INSTANCE;
        }
    }
}
