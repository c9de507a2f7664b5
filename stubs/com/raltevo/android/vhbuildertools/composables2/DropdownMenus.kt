/*
 * Compose Material's dropdown-menu internals that no served package exposes, under the names the
 * menu copies here call: the window margin a menu keeps above and below, and the transform origin
 * its scale animation grows from; and Density.roundToPx called with the Dp as its argument. Also the
 * menu itself (Material 3's DropdownMenu) as compiled code calls it.
 */
@file:Suppress("UNCHECKED_CAST")

package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect

object DropdownMenus {
    val menuVerticalMargin: Dp = Dp(48f)

    /**
     * Material 3's DropdownMenu as compiled code calls it: [offset] a packed DpOffset (x in the high
     * 32 bits), [content] the menu's column content; TextFieldLambda (mode 0) restarts it.
     */
    @JvmStatic
    fun dropdownMenu(
        expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier, offset: Long, properties: PopupProperties,
        content: Function3<Any?, Composer, Int, Unit>, composer: Composer, changed: Int, defaults: Int
    ) {
        val c = composer.startRestartGroup(0x6d3e0001)
        val body: @Composable () -> Unit = {
            DropdownMenu(
                expanded, onDismissRequest, modifier,
                DpOffset(Float.fromBits((offset shr 32).toInt()).dp, Float.fromBits(offset.toInt()).dp), properties = properties,
                content = content as @Composable ColumnScope.() -> Unit
            )
        }
        (body as (Composer, Int) -> Unit)(c, 0)
        c.endRestartGroup()?.updateScope(TextFieldLambda(expanded, onDismissRequest, modifier, offset, properties, content, changed, defaults))
    }
}

/**
 * The point of [menuBounds] nearest the anchor [parentBounds], as fractions of the menu's size: the
 * menu's edge facing the anchor when they do not overlap on an axis, else the middle of the overlap.
 */
fun calculateTransformOrigin(parentBounds: IntRect, menuBounds: IntRect): TransformOrigin {
    fun pivot(menuStart: Int, menuEnd: Int, anchorStart: Int, anchorEnd: Int): Float = when {
        menuEnd <= menuStart -> 0f
        menuStart >= anchorEnd -> 0f
        menuEnd <= anchorStart -> 1f
        else -> ((maxOf(menuStart, anchorStart) + minOf(menuEnd, anchorEnd)) / 2f - menuStart) / (menuEnd - menuStart)
    }
    return TransformOrigin(
        pivot(menuBounds.left, menuBounds.right, parentBounds.left, parentBounds.right),
        pivot(menuBounds.top, menuBounds.bottom, parentBounds.top, parentBounds.bottom)
    )
}

/** Density.roundToPx as compiled code calls it, the Dp passed in. */
fun Density.roundToPx(dp: Dp): Int = dp.roundToPx()
