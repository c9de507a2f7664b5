/*
 * Stands in for Tealium's logger under the release build's name core2.n (Tealium is not served): the
 * remote-commands config loaders wg.{c,k} log through its one instance `a`, `j` for a failure and `a`
 * for progress; it is the logger core2.l wg.k holds. Writes the lines to Android's log.
 */
package com.raltevo.android.vhbuildertools.core2;

import android.util.Log;

public final class n implements l {
    public static final n a = new n();

    private n() {
    }

    public void j(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void a(String tag, String message) {
        Log.d(tag, message);
    }
}
