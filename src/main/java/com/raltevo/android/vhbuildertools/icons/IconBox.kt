/*
 * Draws a login step's icon as a 32 dp square, tinted by the caller.
 */
package com.raltevo.android.vhbuildertools.icons

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** An icon of the login steps, tinted with [tint]. */
@Composable
fun IconBox(tint: Color, icon: ImageVector) {
    // A null content description means accessibility services treat the icon as decorative and
    // skip it.
    Icon(icon, null, Modifier.size(32.dp), tint)
}
