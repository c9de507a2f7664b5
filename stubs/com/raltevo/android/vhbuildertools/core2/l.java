/*
 * Stands in for Tealium's logger interface under the release build's name core2.l (Tealium is not
 * served): the remote-commands config loader wg.k holds its one logger, the stand-in core2.n, as an l
 * and logs progress through `a`.
 */
package com.raltevo.android.vhbuildertools.core2;

public interface l {
    void a(String tag, String message);
}
