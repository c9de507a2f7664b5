/*
 * Keeps a fixed set of search-field arguments, among them maxLength and iconSize, and on each
 * invoke forwards them with the given k value to jo.d.J. The three changed-flag words pass through
 * b.D after the first has bit 0 set, and defaultFlags is passed as captured.
 */
package com.raltevo.android.vhbuildertools.textfield

import com.raltevo.android.vhbuildertools.f0.f1
import com.raltevo.android.vhbuildertools.f0.g1
import com.raltevo.android.vhbuildertools.nb.b
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.textfield.SmartDriveTextFieldColors
import com.raltevo.android.vhbuildertools.o0.*

class SearchFieldLambda(
    private val text: String,
    private val onValueChange: Function1<String, Unit>,
    private val modifier: com.raltevo.android.vhbuildertools.a1.m,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val textStyle: com.raltevo.android.vhbuildertools.d2.j0,
    private val label: Function2<k, Int, Unit>?,
    private val placeholder: Function2<k, Int, Unit>?,
    private val padding: Float,
    private val content: Function2<k, Int, Unit>?,
    private val themePadding: Float,
    private val trailingIcon: Function2<k, Int, Unit>?,
    private val suffix: Function2<k, Int, Unit>?,
    private val singleLine: Boolean,
    private val maxLines: Boolean,
    private val visualTransformation: com.raltevo.android.vhbuildertools.j2.h0,
    private val interactionSource: g1,
    private val shape: f1,
    private val active: Boolean,
    private val minLines: Int,
    private val flags: Int,
    private val interactions: com.raltevo.android.vhbuildertools.x.m,
    private val colors: SmartDriveTextFieldColors,
    private val highlighted: Boolean,
    private val maxLength: Int,
    private val iconSize: Float,
    private val onEvent: Function1<Any?, Unit>,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val changedFlags3: Int,
    private val defaultFlags: Int
) : Function2<k, Int, Unit> {
    override fun invoke(arg1: k, arg2: Int) {
        // Setting bit 0 keeps the other bits, so 8 becomes 9 and 9 stays 9.
        val resolvedChangedFlags = changedFlags or 1
        // Arguments are positional and several share a type, such as the Floats padding,
        // themePadding and iconSize or the Ints minLines, flags and maxLength, so reordering them
        // still compiles while sending values to the wrong parameters.
        com.raltevo.android.vhbuildertools.jo.d.J(
            text,
            onValueChange,
            modifier,
            enabled,
            readOnly,
            textStyle,
            label,
            placeholder,
            padding,
            content,
            themePadding,
            trailingIcon,
            suffix,
            singleLine,
            maxLines,
            visualTransformation,
            interactionSource,
            shape,
            active,
            minLines,
            flags,
            interactions,
            colors,
            highlighted,
            maxLength,
            iconSize,
            onEvent,
            arg1,
            b.D(resolvedChangedFlags),
            b.D(changedFlags2),
            b.D(changedFlags3),
            defaultFlags
        )
    }
}
