/*
 * Holds a full set of text-field colors and turns them into a TextFieldColors for the field. There
 * are eighteen colors packed as Long values, plus a TextSelectionColors. Equality and hashing are
 * written by hand over all nineteen fields in declaration order, so two instances holding the same
 * colors compare equal and hash alike. A new field therefore has to be added to the constructor,
 * equals and hashCode, and also to textFieldColors if it should take effect.
 */
package com.raltevo.android.vhbuildertools.textfield

import androidx.compose.runtime.Composable
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.TextFieldColors
import com.raltevo.android.vhbuildertools.material.TextFieldDefaults

class SmartDriveTextFieldColors(
    val focusedTextColor: Long,
    val unfocusedTextColor: Long,
    val disabledTextColor: Long,
    val focusedContainerColor: Long,
    val unfocusedContainerColor: Long,
    val selectionColors: TextSelectionColors,
    val focusedIndicatorColor: Long,
    val unfocusedIndicatorColor: Long,
    val disabledIndicatorColor: Long,
    val focusedLabelColor: Long,
    val unfocusedLabelColor: Long,
    val disabledLabelColor: Long,
    val focusedPlaceholderColor: Long,
    val unfocusedPlaceholderColor: Long,
    val disabledPlaceholderColor: Long,
    val focusedLeadingIconColor: Long,
    val unfocusedLeadingIconColor: Long,
    val focusedTrailingIconColor: Long,
    val disabledTrailingIconColor: Long
) {
    /**
     * Can run only inside composition. It builds the result from these fields alone and reuses
     * several of them. focusedTextColor is passed three times, and the label, placeholder and
     * trailing-icon colors are each passed several times. disabledTextColor also sits between
     * focusedContainerColor and the unfocusedContainerColor pair.
     */
    @Composable
    fun textFieldColors(): TextFieldColors {
        // The 43 arguments are positional, so each binds by the parameter order of
        // TextFieldDefaults.colors. Inserting, removing or moving one shifts every later color
        // into a different parameter.
        return TextFieldDefaults.colors(
            this.focusedTextColor,
            this.focusedTextColor,
            this.unfocusedTextColor,
            this.focusedTextColor,
            this.disabledTextColor,
            this.disabledTextColor,
            this.focusedContainerColor,
            this.disabledTextColor,
            this.unfocusedContainerColor,
            this.unfocusedContainerColor,
            this.selectionColors,
            this.focusedIndicatorColor,
            this.unfocusedIndicatorColor,
            this.disabledIndicatorColor,
            this.focusedLabelColor,
            this.unfocusedLabelColor,
            this.unfocusedLabelColor,
            this.unfocusedLabelColor,
            this.unfocusedLabelColor,
            this.disabledLabelColor,
            this.disabledLabelColor,
            this.disabledLabelColor,
            this.disabledLabelColor,
            this.focusedPlaceholderColor,
            this.focusedPlaceholderColor,
            this.focusedPlaceholderColor,
            this.focusedPlaceholderColor,
            this.unfocusedPlaceholderColor,
            this.unfocusedPlaceholderColor,
            this.disabledPlaceholderColor,
            this.unfocusedPlaceholderColor,
            this.focusedLeadingIconColor,
            this.focusedLeadingIconColor,
            this.focusedLeadingIconColor,
            this.unfocusedLeadingIconColor,
            this.focusedTrailingIconColor,
            this.focusedTrailingIconColor,
            this.focusedTrailingIconColor,
            this.focusedTrailingIconColor,
            this.disabledTrailingIconColor,
            this.disabledTrailingIconColor,
            this.disabledTrailingIconColor,
            this.disabledTrailingIconColor
        )
    }

    /**
     * Uses the 31-multiplier hash over the same nineteen fields that equals compares, so equal
     * instances get equal hashes. Each Long hashes as its high and low 32 bits XORed, and Int
     * arithmetic wraps on overflow.
     */
    override fun hashCode(): Int {
        // For focusedTextColor 1 and unfocusedTextColor 2 (hashes 1 and 2), this gives (1 * 31 +
        // 2) * 31 = 1023. Because of that trailing multiply, the next step adds
        // disabledTextColor's hash before multiplying again.
        var i = ((this.focusedTextColor.hashCode() * 31) + this.unfocusedTextColor.hashCode()) * 31
        val hashCode = this.disabledTextColor.hashCode()
        i = (i + hashCode) * 31 + this.focusedContainerColor.hashCode()
        i = i * 31 + this.unfocusedContainerColor.hashCode()
        i = i * 31 + this.selectionColors.hashCode()
        i = i * 31 + this.focusedIndicatorColor.hashCode()
        i = i * 31 + this.unfocusedIndicatorColor.hashCode()
        i = i * 31 + this.disabledIndicatorColor.hashCode()
        i = i * 31 + this.focusedLabelColor.hashCode()
        i = i * 31 + this.unfocusedLabelColor.hashCode()
        i = i * 31 + this.disabledLabelColor.hashCode()
        i = i * 31 + this.focusedPlaceholderColor.hashCode()
        i = i * 31 + this.unfocusedPlaceholderColor.hashCode()
        i = i * 31 + this.disabledPlaceholderColor.hashCode()
        i = i * 31 + this.focusedLeadingIconColor.hashCode()
        i = i * 31 + this.unfocusedLeadingIconColor.hashCode()
        i = i * 31 + this.focusedTrailingIconColor.hashCode()
        return i * 31 + this.disabledTrailingIconColor.hashCode()
    }

    /**
     * Compares field by field in declaration order and returns at the first mismatch. The Long
     * colors compare by value.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        // Also rejects null, since o?.javaClass is then null.
        if (javaClass != o?.javaClass) {
            return false
        }
        // The cast cannot fail once the class check above has passed.
        val otpBridgeColors = o as SmartDriveTextFieldColors
        if (!(this.focusedTextColor == otpBridgeColors.focusedTextColor)) {
            return false
        }
        if (!(this.unfocusedTextColor == otpBridgeColors.unfocusedTextColor)) {
            return false
        }
        if (!(this.disabledTextColor == otpBridgeColors.disabledTextColor)) {
            return false
        }
        if (!(this.focusedContainerColor == otpBridgeColors.focusedContainerColor)) {
            return false
        }
        if (!(this.unfocusedContainerColor == otpBridgeColors.unfocusedContainerColor)) {
            return false
        }
        // selectionColors goes through its own equals here, just as hashCode uses its own
        // hashCode.
        if (!(this.selectionColors == otpBridgeColors.selectionColors)) {
            return false
        }
        if (!(this.focusedIndicatorColor == otpBridgeColors.focusedIndicatorColor)) {
            return false
        }
        if (!(this.unfocusedIndicatorColor == otpBridgeColors.unfocusedIndicatorColor)) {
            return false
        }
        if (!(this.disabledIndicatorColor == otpBridgeColors.disabledIndicatorColor)) {
            return false
        }
        if (!(this.focusedLabelColor == otpBridgeColors.focusedLabelColor)) {
            return false
        }
        if (!(this.unfocusedLabelColor == otpBridgeColors.unfocusedLabelColor)) {
            return false
        }
        if (!(this.disabledLabelColor == otpBridgeColors.disabledLabelColor)) {
            return false
        }
        if (!(this.focusedPlaceholderColor == otpBridgeColors.focusedPlaceholderColor)) {
            return false
        }
        if (!(this.unfocusedPlaceholderColor == otpBridgeColors.unfocusedPlaceholderColor)) {
            return false
        }
        if (!(this.disabledPlaceholderColor == otpBridgeColors.disabledPlaceholderColor)) {
            return false
        }
        if (!(this.focusedLeadingIconColor == otpBridgeColors.focusedLeadingIconColor)) {
            return false
        }
        if (!(this.unfocusedLeadingIconColor == otpBridgeColors.unfocusedLeadingIconColor)) {
            return false
        }
        if (!(this.focusedTrailingIconColor == otpBridgeColors.focusedTrailingIconColor)) {
            return false
        }
        return this.disabledTrailingIconColor == otpBridgeColors.disabledTrailingIconColor
    }

}
