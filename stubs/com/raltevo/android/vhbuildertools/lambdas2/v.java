/*
 * Compose foundation's Column measure policy under the release build's shrunk name lambdas2.v: a is
 * columnMeasurePolicy (Java, as Compose publishes it only to compiled code).
 */
package com.raltevo.android.vhbuildertools.lambdas2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class v {
    private v() {}

    public static MeasurePolicy a(Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Composer composer) {
        return ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
    }
}
