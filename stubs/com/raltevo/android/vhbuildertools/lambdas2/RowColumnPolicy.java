/*
 * Compose foundation's Column measure policy under the holder name a later renaming pass gave it
 * (Java, as Compose publishes it only to compiled code).
 */
package com.raltevo.android.vhbuildertools.lambdas2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class RowColumnPolicy {
    private RowColumnPolicy() {}

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Composer composer) {
        return ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
    }
}
