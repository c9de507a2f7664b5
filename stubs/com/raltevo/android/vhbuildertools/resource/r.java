/*
 * Stands in for Tealium's remote resource retriever under the release build's name resource.r (Tealium
 * is not served), which the remote-commands config loader wg.k builds for the config's URL over the
 * network client uc.r and whose refresh interval `c` it sets from the data layer. The stand-in client
 * (core2/TealiumInstance.kt) loads no remote resources, so it only keeps what it is given.
 */
package com.raltevo.android.vhbuildertools.resource;

public final class r {
    public final String a;
    public final com.raltevo.android.vhbuildertools.uc.r b;
    /** Minutes between refreshes of the resource. */
    public int c;

    public r(String url, com.raltevo.android.vhbuildertools.uc.r client) {
        this.a = url;
        this.b = client;
    }
}
