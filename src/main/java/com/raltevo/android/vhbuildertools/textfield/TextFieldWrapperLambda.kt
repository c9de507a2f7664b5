/*
 * Holds every argument for an OtpBricks call and replays them when invoked inside composition. The
 * first fifteen values pass through unchanged and positionally in declaration order. Reordering
 * the fields or the OtpBricks parameters therefore changes which value lands in which parameter.
 * contentProvider is the one exception: it is adapted from a (Composer?, Int) function into a
 * block that takes no arguments.
 */
package com.raltevo.android.vhbuildertools.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.raltevo.android.vhbuildertools.TripTask.Composer
import com.raltevo.android.vhbuildertools.modifier.Modifier2
import com.raltevo.android.vhbuildertools.text.TextStyle
import androidx.compose.ui.graphics.Shape
import androidx.compose.material.TextFieldColors
import androidx.compose.foundation.interaction.MutableInteractionSource
import com.raltevo.android.vhbuildertools.o0.*

class TextFieldWrapperLambda(
    private val text: String,
    private val maxLines: Int,
    private val onTextChange: Function1<String, Unit>,
    private val modifier: Modifier2,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val visualTransformation: TextStyle,
    private val onTextLayout: Function1<Any?, Unit>,
    private val interactionSource: MutableInteractionSource,
    private val cursorColor: Shape,
    private val colors: TextFieldColors,
    private val singleLine: Boolean,
    private val isError: Boolean,
    private val showPlaceholder: Boolean,
    private val placeholder: Function0<Unit>,
    private val contentProvider: Function2<Composer?, Int, Unit>
) {
    // The adapter lambda reads currentComposer only when OtpBricks runs it, not when this invoke
    // starts. It always passes 0 as the Int argument.
    @Composable
    operator fun invoke() {
        com.raltevo.android.vhbuildertools.textfield.OtpBricks(
            text,
            maxLines,
            onTextChange,
            modifier,
            enabled,
            readOnly,
            visualTransformation,
            onTextLayout,
            interactionSource,
            cursorColor,
            colors,
            singleLine,
            isError,
            showPlaceholder,
            placeholder,
            { contentProvider(currentComposer, 0) }
        )
    }
}
