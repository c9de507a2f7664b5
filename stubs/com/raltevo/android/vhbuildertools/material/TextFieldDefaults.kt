/*
 * Material 3's TextFieldColors, and its TextFieldDefaults with the two members the compiled callers call, under the
 * package a later renaming pass put them in, in the form those callers use: colors with every colour as Color's
 * packed Long (the selection colours in slot 11), and decorate, the filled field's container (TextFieldDefaults.
 * Container on the default modifier) with the indicator thicknesses as Dp values. Both hand on to Material's own.
 */
package com.raltevo.android.vhbuildertools.material

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

typealias TextFieldColors = androidx.compose.material3.TextFieldColors

/**
 * colors has no defaults, so every colour must be passed, where Material's colors gives each one a
 * default from the theme. decorate always hands Container the plain Modifier, so a caller cannot
 * pass a modifier through to Container, which takes one.
 */
object TextFieldDefaults {

    /** TextFieldDefaults.colors with every colour given packed, in Material's parameter order. */
    @Composable
    fun colors(
        focusedTextColor: Long, unfocusedTextColor: Long, disabledTextColor: Long, errorTextColor: Long,
        focusedContainerColor: Long, unfocusedContainerColor: Long, disabledContainerColor: Long,
        errorContainerColor: Long, cursorColor: Long, errorCursorColor: Long, selectionColors: TextSelectionColors?,
        focusedIndicatorColor: Long, unfocusedIndicatorColor: Long, disabledIndicatorColor: Long,
        errorIndicatorColor: Long, focusedLeadingIconColor: Long, unfocusedLeadingIconColor: Long,
        disabledLeadingIconColor: Long, errorLeadingIconColor: Long, focusedTrailingIconColor: Long,
        unfocusedTrailingIconColor: Long, disabledTrailingIconColor: Long, errorTrailingIconColor: Long,
        focusedLabelColor: Long, unfocusedLabelColor: Long, disabledLabelColor: Long, errorLabelColor: Long,
        focusedPlaceholderColor: Long, unfocusedPlaceholderColor: Long, disabledPlaceholderColor: Long,
        errorPlaceholderColor: Long, focusedSupportingTextColor: Long, unfocusedSupportingTextColor: Long,
        disabledSupportingTextColor: Long, errorSupportingTextColor: Long, focusedPrefixColor: Long,
        unfocusedPrefixColor: Long, disabledPrefixColor: Long, errorPrefixColor: Long, focusedSuffixColor: Long,
        unfocusedSuffixColor: Long, disabledSuffixColor: Long, errorSuffixColor: Long
    ): TextFieldColors = androidx.compose.material3.TextFieldDefaults.colors(
        Color(focusedTextColor.toULong()), Color(unfocusedTextColor.toULong()), Color(disabledTextColor.toULong()),
        Color(errorTextColor.toULong()), Color(focusedContainerColor.toULong()),
        Color(unfocusedContainerColor.toULong()), Color(disabledContainerColor.toULong()),
        Color(errorContainerColor.toULong()), Color(cursorColor.toULong()), Color(errorCursorColor.toULong()),
        selectionColors, Color(focusedIndicatorColor.toULong()), Color(unfocusedIndicatorColor.toULong()),
        Color(disabledIndicatorColor.toULong()), Color(errorIndicatorColor.toULong()),
        Color(focusedLeadingIconColor.toULong()), Color(unfocusedLeadingIconColor.toULong()),
        Color(disabledLeadingIconColor.toULong()), Color(errorLeadingIconColor.toULong()),
        Color(focusedTrailingIconColor.toULong()), Color(unfocusedTrailingIconColor.toULong()),
        Color(disabledTrailingIconColor.toULong()), Color(errorTrailingIconColor.toULong()),
        Color(focusedLabelColor.toULong()), Color(unfocusedLabelColor.toULong()), Color(disabledLabelColor.toULong()),
        Color(errorLabelColor.toULong()), Color(focusedPlaceholderColor.toULong()),
        Color(unfocusedPlaceholderColor.toULong()), Color(disabledPlaceholderColor.toULong()),
        Color(errorPlaceholderColor.toULong()), Color(focusedSupportingTextColor.toULong()),
        Color(unfocusedSupportingTextColor.toULong()), Color(disabledSupportingTextColor.toULong()),
        Color(errorSupportingTextColor.toULong()), Color(focusedPrefixColor.toULong()),
        Color(unfocusedPrefixColor.toULong()), Color(disabledPrefixColor.toULong()), Color(errorPrefixColor.toULong()),
        Color(focusedSuffixColor.toULong()), Color(unfocusedSuffixColor.toULong()), Color(disabledSuffixColor.toULong()),
        Color(errorSuffixColor.toULong())
    )

    /** The text field's container: TextFieldDefaults.Container on the default modifier. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun decorate(
        enabled: Boolean, isError: Boolean, interactionSource: InteractionSource, colors: TextFieldColors, shape: Shape,
        focusedIndicatorLineThickness: Float, unfocusedIndicatorLineThickness: Float
    ) = androidx.compose.material3.TextFieldDefaults.Container(
        enabled, isError, interactionSource, Modifier, colors, shape, Dp(focusedIndicatorLineThickness),
        Dp(unfocusedIndicatorLineThickness)
    )
}
