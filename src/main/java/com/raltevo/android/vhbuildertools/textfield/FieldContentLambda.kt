/*
 * Supplies the decoration of an outlined text field. Given the inner text field, it either skips,
 * or passes the captured values, the owner's colors and a nested FieldContentLambdaInner to
 * OutlinedTextFieldDefaults.DecorationBox. The captured changed words are repacked into the two
 * flag words that call takes, so their bit layout must follow the argument order.
 */
package com.raltevo.android.vhbuildertools.textfield

import com.raltevo.android.vhbuildertools.graphics.Shape
import com.raltevo.android.vhbuildertools.interaction.MutableInteractionSource
import com.raltevo.android.vhbuildertools.lambdas.ComposableLambdas
import com.raltevo.android.vhbuildertools.material3.OutlinedTextFieldDefaults
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.textinput.VisualTransformation

import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

public class FieldContentLambda(
    val owner: TextFieldStyle,
    val flags: Int,
    val value: String,
    val enabled: Boolean,
    val singleLine: Boolean,
    val visualTransformation: VisualTransformation,
    val interactionSource: MutableInteractionSource,
    val isError: Boolean,
    val label: Function2<Composer, Int, Unit>?,
    val placeholder: Function2<Composer, Int, Unit>?,
    val leadingIcon: Function2<Composer, Int, Unit>?,
    val trailingIcon: Function2<Composer, Int, Unit>?,
    val prefix: Function2<Composer, Int, Unit>?,
    val suffix: Function2<Composer, Int, Unit>?,
    val supportingText: Function2<Composer, Int, Unit>?,
    val changedFlags: Int,
    val changedFlags2: Int,
    val shape: Shape,
    val padding: Float,
) : Lambda<Unit>(3), Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    override fun invoke(
        innerTextField: Function2<Composer, Int, Unit>,
        composer: Composer,
        changed: Int
    ) {
        // When the caller left the innerTextField bits (0xe) empty, the composer is asked whether
        // innerTextField changed, and 4 (changed) or 2 (same) is added. Example: changed 0 with an
        // equal innerTextField gives dirty 2.
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if ((composer as ComposerImpl).changed(innerTextField)) 4 else 2)
        } else {
            changed
        }
        // Skipping needs bits 1 and 4 set and bits 0, 3 and 6 clear. Example: dirty 18 skips while
        // the composer is skipping, but dirty 20 masks to 16 and recomposes.
        if ((dirty and 0x5b) == 18 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            // Shifting by 3 moves each three-bit slot up one position, so slot n of a captured
            // word lands in slot n+1 of the outgoing flags.
            val changedShifted = changedFlags shl 3
            val changed2Shifted = changedFlags2 shl 3
            // owner.colors is read with the current composer on every run that is not skipped. The
            // padding field reaches only FieldContentLambdaInner, while the call itself gets
            // TextFieldLayoutDefaults.contentPadding.
            OutlinedTextFieldDefaults.DecorationBox(
                value,
                innerTextField,
                enabled,
                singleLine,
                visualTransformation,
                interactionSource,
                isError,
                label,
                placeholder,
                leadingIcon,
                trailingIcon,
                prefix,
                suffix,
                supportingText,
                owner.colors(composer),
                TextFieldLayoutDefaults.contentPadding,
                ComposableLambdas.composableLambda(
                    composer,
                    1311037133,
                    FieldContentLambdaInner(enabled, isError, interactionSource, owner, flags, shape, padding, changedFlags, changedFlags2)
                ),
                composer,
                // Changed-flag bits forwarded to the decoration box, two per parameter slot.
                (changedFlags and 0xe) or ((dirty shl 3) and 0x70) or ((changedFlags shr 3) and 0x380) or
                    ((changedFlags2 shr 12) and 0x1c00) or (0xe000 and changedFlags2) or ((flags shl 15) and 0x70000) or
                    ((changedFlags2 shl 9) and 0x380000) or (0x1c00000 and changedShifted) or
                    (0xe000000 and changedShifted) or (changedShifted and 0x70000000),
                ((changedFlags shr 27) and 0xe) or 0xdb0000 or (changed2Shifted and 0x70) or
                    (changed2Shifted and 0x380) or (changed2Shifted and 0x1c00),
                0,
            )
        }
    }
}
