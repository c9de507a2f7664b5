/*
 * Captures every argument of one OutlinedTextField call, including the owner style, both paddings,
 * the three changed words and defaultFlags. Invoking it with a composer repeats that call with the
 * same inputs. The changed value given to invoke is not read, because all flag words come from the
 * fields.
 */
package com.raltevo.android.vhbuildertools.textfield

import com.raltevo.android.vhbuildertools.composeutils.ComposeUtils
import com.raltevo.android.vhbuildertools.foundationtext.KeyboardActions
import com.raltevo.android.vhbuildertools.foundationtext.KeyboardOptions
import com.raltevo.android.vhbuildertools.graphics.Shape
import com.raltevo.android.vhbuildertools.interaction.MutableInteractionSource
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.textinput.VisualTransformation
import com.raltevo.android.vhbuildertools.ui3.Modifier
import com.raltevo.android.vhbuildertools.uitext.TextStyle

import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

public class FieldWrapperLambda(
    val value: String,
    val onValueChange: Function1<String, Unit>,
    val modifier: Modifier,
    val enabled: Boolean,
    val readOnly: Boolean,
    val textStyle: TextStyle,
    val label: Function2<Composer, Int, Unit>?,
    val placeholder: Function2<Composer, Int, Unit>?,
    val leadingIcon: Function2<Composer, Int, Unit>?,
    val trailingIcon: Function2<Composer, Int, Unit>?,
    val prefix: Function2<Composer, Int, Unit>?,
    val suffix: Function2<Composer, Int, Unit>?,
    val supportingText: Function2<Composer, Int, Unit>?,
    val isError: Boolean,
    val visualTransformation: VisualTransformation,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val singleLine: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val interactionSource: MutableInteractionSource,
    val shape: Shape,
    val owner: TextFieldStyle,
    val padding: Float,
    val paddingOuter: Float,
    val changedFlags: Int,
    val changedFlags2: Int,
    val changedFlags3: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    // Only the first changed word gets its lowest bit set before ComposeUtils.updateChangedFlags;
    // for example, changedFlags 6 becomes 7. changedFlags2 and changedFlags3 go through as
    // captured, and defaultFlags bypasses it. Both argument lists are positional and repeat types
    // such as Boolean and Function2, so reordering either would silently pair values with the
    // wrong parameters.
    override fun invoke(composer: Composer, changed: Int) {
        // Re-runs the text field with the flags captured by the original call.
        OutlinedTextField(
            value,
            onValueChange,
            modifier,
            enabled,
            readOnly,
            textStyle,
            label,
            placeholder,
            leadingIcon,
            trailingIcon,
            prefix,
            suffix,
            supportingText,
            isError,
            visualTransformation,
            keyboardOptions,
            keyboardActions,
            singleLine,
            maxLines,
            minLines,
            interactionSource,
            shape,
            owner,
            padding,
            paddingOuter,
            composer,
            ComposeUtils.updateChangedFlags(changedFlags or 1),
            ComposeUtils.updateChangedFlags(changedFlags2),
            ComposeUtils.updateChangedFlags(changedFlags3),
            defaultFlags,
        )
    }
}
