/*
 * Compose DrawScope's drawRect of the whole area in one colour (a packed Color) under the shrunk
 * name U that the style appliers here call on i1.f, handing on to the real member.
 */
package com.raltevo.android.vhbuildertools.providers2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

fun DrawScope.U(color: Long) = drawRect(Color(color.toULong()))
