/*
 * Lays out three parts in order: a header row, then t4.j(startPadding) between two
 * Dimens.VerticalSpacer calls, then a footer row. The header row holds the
 * ColumnLayoutSlots.Header label and the spacing value. The footer row holds only the
 * ColumnLayoutSlots.Footer caption.
 */
package com.raltevo.android.vhbuildertools.providers2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.d
import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.a1.j
import com.raltevo.android.vhbuildertools.workstore.VerticalSpacer
import com.raltevo.android.vhbuildertools.oi.ButtonComponents
import com.raltevo.android.vhbuildertools.uo.c
import com.raltevo.android.vhbuildertools.config2.t4
import com.raltevo.android.vhbuildertools.lambdas2.k
import com.raltevo.android.vhbuildertools.composables2.Dimens

@Composable
fun ColumnLayoutContent(
    startPadding: Float,
    spacing: Float
) {
    Row(
        modifier = d.g(j.b),
        horizontalArrangement = k.g,
        verticalAlignment = c.U
    ) {
        ButtonComponents.LabelText(ColumnLayoutSlots.Header)

        ButtonComponents.ValueText {
            // The spacing value goes through FloatLabelContent, which truncates it to an integer,
            // so 12.9 is shown as "12".
            FloatLabelContent(spacing)
        }
    }

    Dimens.VerticalSpacer()
    // startPadding is passed on unchanged, and the spacers on both sides separate it from the two
    // rows.
    t4.j(startPadding)
    Dimens.VerticalSpacer()

    Row(
        modifier = d.g(j.b),
        horizontalArrangement = k.a,
        verticalAlignment = c.T
    ) {
        ButtonComponents.CaptionText(ColumnLayoutSlots.Footer)
    }
}
