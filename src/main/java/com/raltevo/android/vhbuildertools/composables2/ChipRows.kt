/*
 * Adapts flat, loosely typed calls to the chip-row composables of the same names. Each method
 * converts the Float spacings to dp and swaps any parameter whose bit is set in `defaults` for its
 * default value. It casts the untyped label list, `onSelect` and `content` to their typed forms,
 * wraps the call in a composable body and runs that body on the given composer with changed 0.
 */
package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * The chip rows of FilterChipsKt under the name their restart lambda (ScreenContentLambda) calls
 * them by, in the argument order it passes: the two spacings first, then the changed words and the
 * defaults mask, the colours, the composer, and the rest. Bit i of `defaults` asks for the default
 * of the composable's parameter i, as when the row was first called.
 */
object ChipRows {
    /**
     * Only bits 2, 8 and 9 are checked here, so colours, enabled, style and both spacings always
     * pass through as given. The labels are cast to AnnotatedString, and selectedLabel comes
     * before them in the call.
     */
    @Suppress("UNCHECKED_CAST")
    fun ChipRowContent(
        horizontalSpacing: Float, verticalSpacing: Float, changed: Int, changed1: Int, defaults: Int,
        colors: ButtonColors, composer: Composer, modifier: Modifier, focusManager: FocusManager?,
        style: TextStyle, selectedLabel: String, labels: List<*>, onSelect: Function1<*, *>,
        content: Function2<*, *, *>?, enabled: Boolean
    ) {
        // Tests one bit of the mask. For example, with defaults = 768 (0x300), default(8) and
        // default(9) are true, so focusManager and content both become null.
        fun default(index: Int) = defaults and (1 shl index) != 0
        // The cast lets this composable lambda be invoked directly with the caller's composer.
        val body: @Composable () -> Unit = {
            ChipRowContent(
                selectedLabel, labels as List<AnnotatedString>,
                if (default(2)) Modifier else modifier, colors, enabled, style,
                horizontalSpacing.dp, verticalSpacing.dp,
                if (default(8)) null else focusManager,
                if (default(9)) null else content as (@Composable () -> Unit)?,
                onSelect as (Int) -> Unit
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * Checks every defaultable bit from 2 to 9. A set bit picks outlinedButtonColors, enabled =
     * true, the subtitle1 typography or a DefaultSpacing value in place of the argument. Here the
     * labels come before selectedLabel.
     */
    @Suppress("UNCHECKED_CAST")
    fun ChipRowFromStrings(
        horizontalSpacing: Float, verticalSpacing: Float, changed: Int, changed1: Int, defaults: Int,
        colors: ButtonColors, composer: Composer, modifier: Modifier, focusManager: FocusManager?,
        style: TextStyle, selectedLabel: String, labels: List<String>, onSelect: Function1<*, *>,
        content: Function2<*, *, *>?, enabled: Boolean
    ) {
        // For example, with defaults = 192 (0xC0), bits 6 and 7 are set, so both DefaultSpacing
        // values are used and the two Float spacings are ignored.
        fun default(index: Int) = defaults and (1 shl index) != 0
        val body: @Composable () -> Unit = {
            ChipRowFromStrings(
                labels, selectedLabel,
                if (default(2)) Modifier else modifier,
                if (default(3)) ButtonDefaults.outlinedButtonColors() else colors,
                if (default(4)) true else enabled,
                if (default(5)) MaterialTheme.typography.subtitle1 else style,
                if (default(6)) DefaultSpacingHorizontal else horizontalSpacing.dp,
                if (default(7)) DefaultSpacingVertical else verticalSpacing.dp,
                if (default(8)) null else focusManager,
                if (default(9)) null else content as (@Composable () -> Unit)?,
                onSelect as (Int) -> Unit
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * Takes its arguments in the composable's own order, with the composer and masks last rather
     * than first.
     */
    @Suppress("UNCHECKED_CAST")
    fun SearchChipRow(
        labels: List<String>, selectedLabel: String, modifier: Modifier, colors: ButtonColors, enabled: Boolean,
        style: TextStyle, horizontalSpacing: Float, verticalSpacing: Float, focusManager: FocusManager?,
        searchText: String, onSelect: Function1<*, *>, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        // Bit 9 here defaults searchText rather than content, replacing it with an empty string.
        fun default(index: Int) = defaults and (1 shl index) != 0
        // Same order as ChipRowFromStrings, except the search text takes the place of the content
        // slot.
        val body: @Composable () -> Unit = {
            SearchChipRow(
                labels, selectedLabel,
                if (default(2)) Modifier else modifier,
                if (default(3)) ButtonDefaults.outlinedButtonColors() else colors,
                if (default(4)) true else enabled,
                if (default(5)) MaterialTheme.typography.subtitle1 else style,
                if (default(6)) DefaultSpacingHorizontal else horizontalSpacing.dp,
                if (default(7)) DefaultSpacingVertical else verticalSpacing.dp,
                if (default(8)) null else focusManager,
                if (default(9)) "" else searchText,
                onSelect as (Int) -> Unit
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
