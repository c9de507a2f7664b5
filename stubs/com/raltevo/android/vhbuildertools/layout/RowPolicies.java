/*
 * Compose foundation's Row measure policy under the holder name a later renaming pass gave it:
 * rowPolicy and rowMeasurePolicy are rowMeasurePolicy (Java, as Compose publishes it only to
 * compiled code).
 */
package com.raltevo.android.vhbuildertools.layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class RowPolicies {
    private RowPolicies() {}

    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment, Composer composer) {
        return RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 0);
    }

    public static MeasurePolicy rowPolicy(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment, Composer composer) {
        return rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer);
    }
}
