/*
 * Builds the editable part of an outlined text field. On each run that is not skipped, it makes a
 * cursor brush from the owner's cursorColor and wraps a FieldContentLambda in a composable lambda
 * as the decoration. It then passes both, with the captured input settings, to
 * BasicTextFields.basicTextField. FieldContentLambda receives only the decoration-related subset
 * of the captured values, plus changedFlags3 as its flags.
 */
package com.raltevo.android.vhbuildertools.textfield

import com.raltevo.android.vhbuildertools.basictext.BasicTextFields
import com.raltevo.android.vhbuildertools.foundationtext.KeyboardActions
import com.raltevo.android.vhbuildertools.foundationtext.KeyboardOptions
import com.raltevo.android.vhbuildertools.graphics.Shape
import com.raltevo.android.vhbuildertools.graphics.SolidColor
import com.raltevo.android.vhbuildertools.interaction.MutableInteractionSource
import com.raltevo.android.vhbuildertools.lambdas.ComposableLambdas
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.textinput.VisualTransformation
import com.raltevo.android.vhbuildertools.ui3.Modifier
import com.raltevo.android.vhbuildertools.uitext.TextStyle

import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

public class FieldLambda(
    val owner: TextFieldStyle,
    val value: String,
    val onValueChange: Function1<String, Unit>,
    val modifier: Modifier,
    val enabled: Boolean,
    val readOnly: Boolean,
    val textStyle: TextStyle,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val singleLine: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val visualTransformation: VisualTransformation,
    val interactionSource: MutableInteractionSource,
    val changedFlags: Int,
    val changedFlags2: Int,
    val changedFlags3: Int,
    val isError: Boolean,
    val label: Function2<Composer, Int, Unit>?,
    val placeholder: Function2<Composer, Int, Unit>?,
    val leadingIcon: Function2<Composer, Int, Unit>?,
    val trailingIcon: Function2<Composer, Int, Unit>?,
    val prefix: Function2<Composer, Int, Unit>?,
    val suffix: Function2<Composer, Int, Unit>?,
    val supportingText: Function2<Composer, Int, Unit>?,
    val shape: Shape,
    val density: Float,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When this skips, neither the brush nor the decoration lambda is rebuilt.
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            // The brush is created anew from owner.cursorColor on each non-skipped run rather than
            // kept between runs.
            val cursorBrush = SolidColor(owner.cursorColor)
            // density becomes FieldContentLambda's padding and changedFlags3 its flags, while
            // changedFlags and changedFlags2 keep their roles. FieldContentLambda's own shifts and
            // masks therefore assume these exact words.
            val decorationBox = ComposableLambdas.composableLambda(
                composer,
                -1561984064,
                FieldContentLambda(
                    owner, changedFlags3, value, enabled, singleLine, visualTransformation, interactionSource,
                    isError, label, placeholder, leadingIcon, trailingIcon, prefix, suffix, supportingText,
                    changedFlags, changedFlags2, shape, density
                )
            )
            // changedFlags2 moves up one three-bit slot to line up with later parameters, while
            // changedFlags is masked in place for its first five slots (0xe through 0xe000).
            val changed2Shifted = changedFlags2 shl 3
            // Besides bits taken from changedFlags2 and changedFlags3, the second flag word always
            // carries 0x30000. The null argument and the final 4096 are the same on every call.
            BasicTextFields.basicTextField(
                value,
                onValueChange,
                modifier,
                enabled,
                readOnly,
                textStyle,
                keyboardOptions,
                keyboardActions,
                singleLine,
                maxLines,
                minLines,
                visualTransformation,
                null,
                interactionSource,
                cursorBrush,
                decorationBox,
                composer,
                // Changed-flag bits forwarded to the text field, two per parameter slot.
                (changedFlags and 0xe000) or
                    ((changedFlags and 0xe) or (changedFlags and 0x70) or (changedFlags and 0x380) or (changedFlags and 0x1c00)) or
                    (changed2Shifted and 0x380000) or (changed2Shifted and 0x1c00000) or
                    (changed2Shifted and 0xe000000) or (changed2Shifted and 0x70000000),
                ((changedFlags2 shr 27) and 0xe) or 0x30000 or ((changedFlags2 shr 9) and 0x70) or
                    ((changedFlags3 shl 9) and 0x1c00),
                4096,
            )
        }
    }
}
