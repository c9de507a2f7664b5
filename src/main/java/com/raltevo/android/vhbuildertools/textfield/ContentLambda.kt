/*
 * Keeps every text-field argument and, on each invoke, forwards them with the given k value to one
 * of two targets picked by variant: e6.f.s for 0 and k9.a.K for any other value. Both calls pass
 * the same arguments in the same order, followed by the three changed-flag words wrapped by b.D
 * and then defaultFlags as captured.
 */
package com.raltevo.android.vhbuildertools.textfield

import com.raltevo.android.vhbuildertools.f0.f1
import com.raltevo.android.vhbuildertools.f0.g1
import com.raltevo.android.vhbuildertools.nb.b
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.*

class ContentLambda(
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
    private val colors: TextFieldColors,
    private val highlighted: Boolean,
    private val settings: TextFieldSettings,
    private val onEvent: Function1<Any?, Unit>,
    private val clearable: Boolean,
    private val autoFocus: Boolean,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val changedFlags3: Int,
    private val defaultFlags: Int,
    private val variant: Int
) : Function2<k, Int, Unit> {
    override fun invoke(arg1: k, arg2: Int) {
        // variant is fixed when the object is built, so one instance always reaches the same
        // target.
        when (variant) {
            0 -> {
                // Only the first flag word gets bit 0 set, so 4 becomes 5, while changedFlags2 and
                // changedFlags3 are copied as they are.
                val resolvedChangedFlags = changedFlags or 1
                val resolvedChangedFlags2 = changedFlags2
                val resolvedChangedFlags3 = changedFlags3
                val resolvedDefaultFlags = defaultFlags
                // All arguments are positional, so their order must match the target's parameters;
                // many share a type, such as the Booleans enabled, readOnly and singleLine, so a
                // swap would still compile.
                com.raltevo.android.vhbuildertools.e6.f.s(
                    text, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder,
                    padding, content, themePadding, trailingIcon, suffix, singleLine, maxLines, visualTransformation,
                    interactionSource, shape, active, minLines, flags, interactions, colors, highlighted,
                    settings, onEvent, clearable, autoFocus,
                    arg1, b.D(resolvedChangedFlags), b.D(resolvedChangedFlags2), b.D(resolvedChangedFlags3), resolvedDefaultFlags
                )
            }

            else -> {
                // Flags are handled the same way as in the 0 branch, so any change to one branch's
                // argument list belongs in the other too.
                val resolvedChangedFlags = changedFlags or 1
                val resolvedChangedFlags2 = changedFlags2
                val resolvedChangedFlags3 = changedFlags3
                val resolvedDefaultFlags = defaultFlags
                com.raltevo.android.vhbuildertools.k9.a.K(
                    text, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder,
                    padding, content, themePadding, trailingIcon, suffix, singleLine, maxLines, visualTransformation,
                    interactionSource, shape, active, minLines, flags, interactions, colors, highlighted,
                    settings, onEvent, clearable, autoFocus,
                    arg1, b.D(resolvedChangedFlags), b.D(resolvedChangedFlags2), b.D(resolvedChangedFlags3), resolvedDefaultFlags
                )
            }
        }
    }
}
