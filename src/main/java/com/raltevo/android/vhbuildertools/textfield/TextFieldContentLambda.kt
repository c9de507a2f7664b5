/*
 * Composes text-field decoration. On each invocation it converts the held
 * SmartDriveTextFieldColors into TextFieldColors, then passes them to TextFieldDefaults.decorate
 * with the enabled, read-only and interaction-source settings.
 */
package com.raltevo.android.vhbuildertools.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import com.raltevo.android.vhbuildertools.material.TextFieldDefaults
import androidx.compose.foundation.interaction.MutableInteractionSource

class TextFieldContentLambda(
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val colors: SmartDriveTextFieldColors,
    private val variant: Int,
    private val cursorColor: Shape,
    private val cursorWidth: Float
) {
    @Composable
    operator fun invoke() {
        this.colors.textFieldColors().also {
            // cursorWidth fills both of the last two arguments, and the Shape held as cursorColor
            // goes just before them.
            TextFieldDefaults.decorate(
                this.enabled,
                this.readOnly,
                this.interactionSource,
                it,
                this.cursorColor,
                this.cursorWidth,
                this.cursorWidth
            )
        }
    }
}
