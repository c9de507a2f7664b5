/*
 * Shows a dropdown menu in a Popup with scale and fade animations. DropDownMenuContent keeps a
 * MutableTransitionState whose target follows expanded. It keeps the popup composed while either
 * the current or the target state is true, so the closing animation can finish before the popup
 * leaves. The position provider reports parent and menu bounds through a callback that stores a
 * transform origin in shared state. DropDownMenuScaffold reads that origin and the animated values
 * in a graphics layer around a Surface and Column.
 */
package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

val ZeroDp = 0.dp

/**
 * ZeroSpacing is the same 0.dp value under a second name.
 */
val ZeroSpacing = ZeroDp

@Composable
fun DropDownMenuContent(
    expanded: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    properties: PopupProperties = PopupProperties(focusable = true),
    content: @Composable ColumnScope.() -> Unit
) {
    // Because it starts at false, the first time expanded is true the menu animates in from the
    // collapsed values instead of appearing at full size.
    val expandedStates = remember { MutableTransitionState(false) }
    // This is assigned on each recomposition, and the transition then moves currentState toward
    // it.
    expandedStates.targetState = expanded

    // keep the popup shown while the closing animation runs
    if (expandedStates.currentState || expandedStates.targetState) {
        // The origin stays Center until the position provider first reports bounds.
        val transformOriginState = remember { mutableStateOf(TransformOrigin.Center) }
        val density = LocalDensity.current
        // Keying on the state object keeps the same callback instance across recompositions, and
        // it always writes into the state the scaffold reads.
        val onPositionCalculated: (IntRect, IntRect) -> Unit = remember(transformOriginState) {
            { parentBounds, menuBounds ->
                transformOriginState.value = calculateTransformOrigin(parentBounds, menuBounds)
            }
        }

        // Popup only reports dismissal through onDismiss. The menu closes when the caller passes
        // expanded = false, which starts the exit animation.
        Popup(
            popupPositionProvider = DropdownMenuPositionProvider(offset, density, onPositionCalculated),
            onDismissRequest = onDismiss,
            properties = properties,
        ) {
            DropDownMenuScaffold(expandedStates, transformOriginState, modifier, content)
        }
    }
}

@Composable
fun DropDownMenuScaffold(
    menu: MutableTransitionState<Boolean>,
    state: MutableState<TransformOrigin>,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val transition = updateTransition(menu, "DropDownMenu")

    // Example: closing moves scale from 1 to 0.8 and alpha from 1 to 0 with the default tween;
    // once currentState becomes false, the popup is removed.
    val scale by transition.animateFloat(
        transitionSpec = { tween() }
    ) { expanded -> if (expanded) 1f else 0.8f }

    val alpha by transition.animateFloat(
        transitionSpec = { tween() }
    ) { expanded -> if (expanded) 1f else 0f }

    val color = MaterialTheme.colors.surface
    Surface(
        modifier = Modifier.graphicsLayer {
            scaleX = scale
            scaleY = scale
            this.alpha = alpha
            transformOrigin = state.value
        },
        shape = RoundedCornerShape(0.dp, 0.dp, 6.dp, 6.dp),
        color = color,
        contentColor = contentColorFor(color),
        border = ButtonDefaults.outlinedBorder,
        elevation = 0.dp,
    ) {
        // The caller's modifier goes on the Column inside the Surface, not on the animated Surface
        // itself.
        Column(modifier = modifier, content = content)
    }
}
