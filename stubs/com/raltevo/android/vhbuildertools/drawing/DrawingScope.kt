/* Compose's DrawScope under the name DrawingScope, and its Fill draw style as FillStyle.instance, as the merged lambda.MultiLambda names them. */
package com.raltevo.android.vhbuildertools.drawing

import androidx.compose.ui.graphics.drawscope.Fill

object FillStyle {
    val instance: Fill = Fill
}
