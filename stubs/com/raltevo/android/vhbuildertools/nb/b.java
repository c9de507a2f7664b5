/*
 * Compose runtime's static helpers under the release build's shrunk name nb.b: the changed-flags
 * update a composable applies before handing its flags on (Java, as the runtime publishes it only to
 * compiled code).
 */
package com.raltevo.android.vhbuildertools.nb;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class b {
    private b() {}

    public static int D(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
