/*
 * Compose foundation's HorizontalAlignElement (the modifier of ColumnScope.align, internal to the library)
 * as compiled code constructs it: the child placed across the column's width at [alignment].
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

fun HorizontalAlignElement(alignment: Alignment.Horizontal): Modifier = Modifier.fillMaxWidth().wrapContentWidth(alignment)
