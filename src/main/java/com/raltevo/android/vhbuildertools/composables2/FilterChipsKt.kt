/*
 * Renders a dropdown selector: an outlined button shows the currently selected label with an arrow
 * icon, and clicking it opens a menu listing every label. ChipRowContent keeps three pieces of
 * remembered state: whether the menu is open, the button's measured size, and the selected index.
 * The button's size is used to set the menu's width. Choosing a menu item updates the index,
 * closes the menu and reports the index through onSelect. ChipRowFromStrings wraps plain strings
 * as AnnotatedString and delegates, and SearchChipRow adds a white circular background, an outline
 * border, a shadow and leading search text on top of that.
 */
package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.MaterialTheme as Material3Theme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.raltevo.android.vhbuildertools.theme.ChipShadowElevation

// Default values
val DefaultSpacingHorizontal = 24.dp
/**
 * ChipRowContent uses the vertical value as the button's corner radius and the horizontal value as
 * the size of the dropdown icon.
 */
val DefaultSpacingVertical = 6.dp
val DefaultItemSize = 42.dp

@Composable
fun ChipRowContent(
    selectedLabel: String,
    labels: List<AnnotatedString>,
    modifier: Modifier = Modifier,
    colors: ButtonColors,
    enabled: Boolean,
    style: TextStyle,
    horizontalSpacing: Dp,
    verticalSpacing: Dp,
    focusManager: FocusManager? = null,
    content: (@Composable () -> Unit)? = null,
    onSelect: (Int) -> Unit,
) {
    // expanded controls both whether the menu is shown and the button's shape; menuSize is in
    // pixels and stays Size.Zero until the first layout pass.
    var expanded by remember { mutableStateOf(false) }
    var menuSize by remember { mutableStateOf(Size.Zero) }

    // Case-insensitive lookup of the initially selected label
    var selectedIndex by remember {
        // remember has no keys, so this runs only on first composition and later changes to
        // selectedLabel or labels do not reset it. indexOf returns the first match, so duplicate
        // labels resolve to the earliest. For example, labels "Open" and "Closed" with
        // selectedLabel "closed" give index 1, while "Pending" gives -1 and the button then shows
        // empty text.
        mutableStateOf(labels.map { it.text.lowercase() }.indexOf(selectedLabel.lowercase()))
    }

    Box(modifier = modifier) {
        OutlinedButton(
            onClick = {
                focusManager?.clearFocus()
                expanded = !expanded
            },
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { menuSize = it.size.toSize() },
            enabled = enabled,
            elevation = null,
            // Flat bottom edge while the menu is open below the button
            shape = if (expanded) {
                // With the default 6.dp, the top corners round by 6dp and the bottom corners are
                // square.
                RoundedCornerShape(verticalSpacing, verticalSpacing, 0.dp, 0.dp)
            } else {
                RoundedCornerShape(verticalSpacing)
            },
            border = BorderStroke(
                ButtonDefaults.OutlinedBorderSize,
                MaterialTheme.colors.onSurface.copy(alpha = 0.42f)
            ),
            colors = colors,
            contentPadding = PaddingValues(
                start = 10.dp,
                top = ButtonDefaults.ContentPadding.calculateTopPadding(),
                end = 10.dp,
                bottom = ButtonDefaults.ContentPadding.calculateBottomPadding()
            ),
        ) {
            content?.invoke()
            // getOrNull turns -1, or an index left stale after labels shrink, into empty text
            // instead of an exception. weight(1f) gives the label all remaining row width, so the
            // icon sits at the end.
            Text(
                text = labels.getOrNull(selectedIndex) ?: AnnotatedString(""),
                modifier = Modifier.weight(1f)
            )
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier.size(horizontalSpacing)
            )
        }

        // The menu takes the measured width of the button
        DropDownMenuContent(
            expanded = expanded,
            onDismiss = { expanded = false },
            modifier = Modifier.width(with(LocalDensity.current) { menuSize.width.toDp() })
        ) {
            // Each click stores the index before calling onSelect, so the button shows the new
            // label even if the caller never changes selectedLabel.
            labels.forEachIndexed { index, label ->
                DropdownMenuItem(
                    onClick = {
                        selectedIndex = index
                        expanded = false
                        onSelect(index)
                    }
                ) {
                    Text(text = label, style = style)
                }
            }
        }
    }
}

@Composable
fun ChipRowFromStrings(
    labels: List<String>,
    selectedLabel: String,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    enabled: Boolean = true,
    style: TextStyle = MaterialTheme.typography.subtitle1,
    horizontalSpacing: Dp = DefaultSpacingHorizontal,
    verticalSpacing: Dp = DefaultSpacingVertical,
    focusManager: FocusManager? = null,
    content: (@Composable () -> Unit)? = null,
    onSelect: (Int) -> Unit,
) {
    // Each string becomes an unstyled AnnotatedString, and every other argument passes through
    // unchanged.
    ChipRowContent(
        selectedLabel = selectedLabel,
        labels = labels.map { AnnotatedString(it) },
        modifier = modifier,
        colors = colors,
        enabled = enabled,
        style = style,
        horizontalSpacing = horizontalSpacing,
        verticalSpacing = verticalSpacing,
        focusManager = focusManager,
        content = content,
        onSelect = onSelect
    )
}

@Composable
fun SearchChipRow(
    labels: List<String>,
    selectedLabel: String,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    enabled: Boolean = true,
    style: TextStyle = MaterialTheme.typography.subtitle1,
    horizontalSpacing: Dp = DefaultSpacingHorizontal,
    verticalSpacing: Dp = DefaultSpacingVertical,
    focusManager: FocusManager? = null,
    searchText: String = "",
    onSelect: (Int) -> Unit,
) {
    // The outline colour comes from the Material3 colour scheme, while the button's inner border
    // uses the Material theme's onSurface.
    val borderStroke = BorderStroke(2.dp, Material3Theme.colorScheme.outline)

    // The modifiers apply in chain order: size to content, white circle background, 2dp outline,
    // then the shadow. searchText is rendered before the selected label inside the button, and an
    // empty Text is still composed when searchText is "".
    ChipRowFromStrings(
        labels = labels,
        selectedLabel = selectedLabel,
        modifier = modifier
            .wrapContentWidth()
            .background(Color.White, CircleShape)
            .border(borderStroke, CircleShape)
            .shadow(ChipShadowElevation, CircleShape),
        colors = colors,
        enabled = enabled,
        style = style,
        horizontalSpacing = horizontalSpacing,
        verticalSpacing = verticalSpacing,
        focusManager = focusManager,
        content = { Text(text = searchText) },
        onSelect = onSelect
    )
}
