/*
 * Compose foundation's Box measure policy under the release build's shrunk name y.r.c, as compiled
 * code calls it with the composer: rememberBoxMeasurePolicy (published only to inlined Box code, so
 * handed on from Java).
 */
package com.raltevo.android.vhbuildertools.y;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class r {
    private r() {
    }

    public static MeasurePolicy c(Alignment alignment, boolean propagateMinConstraints, Composer composer) {
        return BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, 0);
    }
}
