package com.raltevo.android.vhbuildertools.webview;

import java.util.Map;

/**
 * Command that loads url in the view, sending headers with the request.
 */
public final class LoadUrl implements WebCommand {
    public final String url;
    public final Map<String, String> headers;

    public LoadUrl(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }
}
