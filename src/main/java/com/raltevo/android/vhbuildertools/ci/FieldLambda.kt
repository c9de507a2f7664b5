/*
 * Stores the arguments of one of three calls and makes that call when invoked with two arguments:
 * variant 0 goes to jo.d.L, variant 1 to jo.d.M and any other value to y2.a. The first constructor
 * fills the fields for the first two calls. The second sets variant 2 and packs the y2.a arguments
 * into the same general fields, which renderItem casts back in the same order.
 */
package com.raltevo.android.vhbuildertools.ci

import com.raltevo.android.vhbuildertools.a1.m
import com.raltevo.android.vhbuildertools.m0.u2
import com.raltevo.android.vhbuildertools.m0.y2
import com.raltevo.android.vhbuildertools.o0.k
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class FieldLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    @JvmField val variant: Int
    @JvmField val modifier: m?
    @JvmField val label: Any?
    @JvmField val enabled: Boolean
    // These fields, like label, change type with the variant: two Int? resources and a Function0
    // for variants 0 and 1, or a Function2, a u2 and an x.m otherwise.
    @JvmField val leadingIcon: Any?
    @JvmField val trailingIcon: Any?
    @JvmField val selected: Boolean
    @JvmField val action: Any?
    @JvmField val changedFlags: Int
    @JvmField val changedFlags2: Int

    constructor(
        modifier: m?, label: String?, enabled: Boolean, leadingIcon: Int?, trailingIcon: Int?, selected: Boolean,
        onClick: Function0<Unit>?, changedFlags: Int, changedFlags2: Int, variant: Int
    ) : super(2) {
        this.variant = variant
        this.modifier = modifier
        this.label = label
        this.enabled = enabled
        this.leadingIcon = leadingIcon
        this.trailingIcon = trailingIcon
        this.selected = selected
        this.action = onClick
        this.changedFlags = changedFlags
        this.changedFlags2 = changedFlags2
    }

    // The fields are filled out of step with their names: enabled keeps checked, selected keeps
    // enabled, label the callback, leadingIcon the thumb content, trailingIcon the colours and
    // action the interaction source. renderItem's last branch reads them back in exactly this
    // pairing.
    constructor(
        checked: Boolean, onCheckedChange: Function1<Boolean, Unit>?, modifier: m?, thumbContent: Function2<k, Int, Unit>?,
        enabled: Boolean, switchColors: u2?, interactionSource: com.raltevo.android.vhbuildertools.x.m?,
        changedFlags: Int, changedFlags2: Int
    ) : super(2) {
        this.variant = 2
        this.enabled = checked
        this.label = onCheckedChange
        this.modifier = modifier
        this.leadingIcon = thumbContent
        this.selected = enabled
        this.trailingIcon = switchColors
        this.action = interactionSource
        this.changedFlags = changedFlags
        this.changedFlags2 = changedFlags2
    }

    // The casts only hold for the matching constructor: with the first constructor, a variant
    // other than 0 or 1 and a non-null label, the Function1 cast throws ClassCastException. The
    // int parameter is not read.
    @Suppress("UNCHECKED_CAST")
    fun renderItem(kVar: k, i: Int) {
        when (variant) {
            0 -> com.raltevo.android.vhbuildertools.jo.d.L(
                modifier, label as String?, enabled, leadingIcon as Int?, trailingIcon as Int?, selected,
                action as Function0<Unit>?, kVar, com.raltevo.android.vhbuildertools.nb.b.D(changedFlags or 1), changedFlags2
            )
            1 -> com.raltevo.android.vhbuildertools.jo.d.M(
                modifier, label as String?, enabled, leadingIcon as Int?, trailingIcon as Int?, selected,
                action as Function0<Unit>?, kVar, com.raltevo.android.vhbuildertools.nb.b.D(changedFlags or 1), changedFlags2
            )
            else -> y2.a(
                enabled, label as Function1<Boolean, Unit>?, modifier, leadingIcon as Function2<k, Int, Unit>?, selected,
                trailingIcon as u2?, action as com.raltevo.android.vhbuildertools.x.m?, kVar,
                com.raltevo.android.vhbuildertools.nb.b.D(changedFlags or 1), changedFlags2
            )
        }
    }

    // Every arm makes the same call; the actual choice on variant happens inside renderItem.
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (variant) {
            0 -> renderItem(obj as k, (obj2 as Number).toInt())
            1 -> renderItem(obj as k, (obj2 as Number).toInt())
            else -> renderItem(obj as k, (obj2 as Number).toInt())
        }
        return Unit
    }
}
