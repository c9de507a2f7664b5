/*
 * Captures the arguments of one helpers.l.i call and makes that call on each two-argument invoke.
 * The first flag word is sent with its lowest bit set through nb.b.D, and the second is sent
 * unchanged. The int read from obj2 is cast but never used.
 */
package com.raltevo.android.vhbuildertools.ci

import com.raltevo.android.vhbuildertools.a1.m
import com.raltevo.android.vhbuildertools.helpers.l
import com.raltevo.android.vhbuildertools.o0.k
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class SectionLambda(
    @JvmField val selected: Boolean,
    @JvmField val onClick: Function0<Unit>?,
    @JvmField val modifier: m?,
    @JvmField val enabled: Boolean,
    @JvmField val tint: Long,
    @JvmField val interactionSource: com.raltevo.android.vhbuildertools.x.m?,
    @JvmField val changedFlags: Int,
    @JvmField val changedFlags2: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val kVar = obj as k
        (obj2 as Number).toInt()
        l.i(selected, onClick, modifier, enabled, tint, interactionSource, kVar, com.raltevo.android.vhbuildertools.nb.b.D(changedFlags or 1), changedFlags2)
        return Unit
    }
}
