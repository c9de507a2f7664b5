package com.raltevo.android.vhbuildertools.ci

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.theme4.ThemeColors

/**
 * The app's button kit, whose compiled forms the screens call as jo.d.G (the button in given
 * colours), K, L and M (its primary, secondary and tertiary styles) and helpers.l.i (its radio
 * button): a Material 3 button in SmartDriveButtonColors ([ButtonColors]), its content the kit's row
 * (LeadingIconLayout: the icons either side of the label, in the text colour). The styles' colours
 * are the brand's blues (theme4.ThemeColors), the kit's own values being in no file.
 */
object SmartDriveButtons {
    private val white = Color.White.value.toLong()
    private val transparent = Color.Transparent.value.toLong()
    private val grey = Color(0xFFB0B0B0).value.toLong()

    val primary = ButtonColors(ThemeColors.primaryBlue, ThemeColors.lightBlue, ThemeColors.skyBlue, white, white, ThemeColors.primaryBlue, ThemeColors.lightBlue)
    val secondary = ButtonColors(white, white, ThemeColors.lightBlue, ThemeColors.primaryBlue, grey, ThemeColors.primaryBlue, grey)
    val tertiary = ButtonColors(transparent, transparent, ThemeColors.lightBlue, ThemeColors.primaryBlue, grey, transparent, transparent)

    private fun color(packed: Long) = Color(packed.toULong())

    /** [fillWidth] stretches the row to the button's width; [uppercase] writes the label in capitals. */
    @Composable
    fun Button(
        modifier: Modifier, title: String?, colors: ButtonColors, enabled: Boolean, startIconRes: Int?, endIconRes: Int?,
        fillWidth: Boolean, uppercase: Boolean, contentPadding: PaddingValues, textStyle: TextStyle?, onClick: () -> Unit
    ) = androidx.compose.material3.Button(
        onClick, modifier, enabled,
        colors = ButtonDefaults.buttonColors(color(colors.background), color(colors.text), color(colors.backgroundDisabled), color(colors.textDisabled)),
        border = BorderStroke(1.dp, color(if (enabled) colors.border else colors.borderDisabled)),
        contentPadding = contentPadding
    ) {
        LeadingIconLayout(fillWidth, startIconRes, 0, enabled, colors, textStyle, endIconRes, uppercase, title)(this, currentComposer, 0)
    }

    /** The kit's radio button, selected in [tint]. */
    @Composable
    fun Radio(selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier, enabled: Boolean, tint: Long, interactionSource: MutableInteractionSource?) =
        RadioButton(selected, onClick, modifier, enabled, RadioButtonDefaults.colors(selectedColor = color(tint)), interactionSource)
}
