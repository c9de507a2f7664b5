/*
 * Stands in for Tealium's network client under the release build's name uc.r (Tealium is not served),
 * which the remote-commands config loader wg.k hands its resource retriever resource.r. The stand-in
 * client (core2/TealiumInstance.kt) loads no remote resources, so it keeps only its config.
 */
package com.raltevo.android.vhbuildertools.uc;

import com.raltevo.android.vhbuildertools.core2.ClientConfig;

public final class r {
    public final ClientConfig a;

    public r(ClientConfig config) {
        this.a = config;
    }
}
