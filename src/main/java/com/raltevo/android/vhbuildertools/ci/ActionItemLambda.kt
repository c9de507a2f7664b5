/*
 * Holds every argument of one jo.d.G call and makes that call each time it is invoked with two
 * arguments. The fields are set once at construction, so every invocation passes the same values,
 * and only the object given as the first argument changes between calls.
 */
package com.raltevo.android.vhbuildertools.ci

import com.raltevo.android.vhbuildertools.a1.m
import com.raltevo.android.vhbuildertools.d2.j0
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.lambdas2.x0
import com.raltevo.android.vhbuildertools.ci.ButtonColors
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ActionItemLambda(
    @JvmField val modifier: m?,
    @JvmField val title: String?,
    @JvmField val colors: ButtonColors?,
    @JvmField val enabled: Boolean,
    @JvmField val startIconRes: Int?,
    @JvmField val endIconRes: Int?,
    @JvmField val selected: Boolean,
    @JvmField val expanded: Boolean,
    @JvmField val layout: x0?,
    @JvmField val textStyle: j0?,
    @JvmField val onClick: Function0<Unit>?,
    @JvmField val changedFlags: Int,
    @JvmField val changedFlags2: Int,
    @JvmField val defaultFlags: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val kVar = obj as k
        (obj2 as Number).toInt()
        // The first flag word always goes out with its lowest bit set (changedFlags or 1) and is
        // passed through nb.b.D. The second goes only through nb.b.D, and defaultFlags is passed
        // unchanged. The int read from obj2 is never forwarded.
        com.raltevo.android.vhbuildertools.jo.d.G(
            modifier, title, colors, enabled, startIconRes, endIconRes, selected, expanded, layout, textStyle, onClick, kVar,
            com.raltevo.android.vhbuildertools.nb.b.D(changedFlags or 1), com.raltevo.android.vhbuildertools.nb.b.D(changedFlags2), defaultFlags
        )
        return Unit
    }
}
