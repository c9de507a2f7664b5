/*
 * Holds every argument of one OutlinedTextField call so the call can be replayed: invoking it with
 * a composer passes the same stored values back into TextFieldComposables.OutlinedTextField. As a
 * Lambda of arity two that also implements Function2 over the composer and an int, it can be
 * handed anywhere that takes that content shape. All values are fixed at construction, and only
 * the composer comes from the invocation.
 */
package com.raltevo.android.vhbuildertools.textfield

import com.raltevo.android.vhbuildertools.d2.j0
import com.raltevo.android.vhbuildertools.f0.f1
import com.raltevo.android.vhbuildertools.f0.g1
import com.raltevo.android.vhbuildertools.j2.h0
import com.raltevo.android.vhbuildertools.nb.b
import com.raltevo.android.vhbuildertools.o0.k
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class TextFieldContentLambda2(
    @JvmField val value: String,
    @JvmField val onValueChange: Function1<String, Unit>,
    @JvmField val modifier: com.raltevo.android.vhbuildertools.a1.m,
    @JvmField val enabled: Boolean,
    @JvmField val readOnly: Boolean,
    @JvmField val textStyle: j0,
    @JvmField val label: Function2<k, Int, Unit>,
    @JvmField val placeholder: Function2<k, Int, Unit>,
    @JvmField val leadingIconSpacing: Float,
    @JvmField val leadingIcon: Function2<k, Int, Unit>,
    @JvmField val trailingIconSpacing: Float,
    @JvmField val trailingIcon: Function2<k, Int, Unit>,
    @JvmField val supportingText: Function2<k, Int, Unit>,
    @JvmField val prefix: Function2<k, Int, Unit>,
    @JvmField val singleLine: Boolean,
    @JvmField val visualTransformationEnabled: Boolean,
    @JvmField val keyboardOptions: h0,
    @JvmField val interactionSource: g1,
    @JvmField val colors: f1,
    @JvmField val isError: Boolean,
    @JvmField val minLines: Int,
    @JvmField val maxLines: Int,
    @JvmField val shape: com.raltevo.android.vhbuildertools.x.m,
    @JvmField val contentPadding: SmartDriveTextFieldColors,
    @JvmField val hasFocusBorder: Boolean,
    @JvmField val borderWidth: Float,
    // Change and default flags of the original call, forwarded on recomposition
    @JvmField val changedFlags: Int,
    @JvmField val changedFlags1: Int,
    @JvmField val changedFlags2: Int,
    @JvmField val defaultFlags: Int
) : Lambda<Unit>(2), Function2<k, Int, Unit> {

    // The incoming changed argument is not used; every flag passed on comes from the fields
    // captured at construction.
    override fun invoke(composer: k, changed: Int) {
        // changedFlags has its lowest bit set before going through b.D (for example 6 becomes 7).
        // The other two change ints go through b.D unchanged, and defaultFlags is passed as is.
        TextFieldComposables.OutlinedTextField(
            value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder,
            leadingIconSpacing, leadingIcon, trailingIconSpacing, trailingIcon, supportingText, prefix,
            singleLine, visualTransformationEnabled, keyboardOptions, interactionSource, colors, isError,
            minLines, maxLines, shape, contentPadding, hasFocusBorder, borderWidth, composer,
            b.D(changedFlags or 1), b.D(changedFlags1), b.D(changedFlags2), defaultFlags
        )
    }
}
