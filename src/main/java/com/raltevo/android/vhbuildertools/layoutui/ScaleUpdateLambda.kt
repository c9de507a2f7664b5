/*
 * Applies a captured scale in one of three ways, chosen by kind. Kind 0 places a placeable at
 * offset 0,0 with the scale. Kind 1 passes the scale and a Long value to a transition. Any other
 * kind scales an incoming packed size and writes it into a state holder. state is cast to a
 * different type in each branch, so the kind chosen at construction must match what state holds.
 */
package com.raltevo.android.vhbuildertools.layoutui

import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.lambdas.v1
import com.raltevo.android.vhbuildertools.lambdas.e
import com.raltevo.android.vhbuildertools.lambdas.f
import com.raltevo.android.vhbuildertools.f1.a
import com.raltevo.android.vhbuildertools.f1.b
import com.raltevo.android.vhbuildertools.f1.d
import com.raltevo.android.vhbuildertools.t1.b
import com.raltevo.android.vhbuildertools.config2.o4
import kotlin.jvm.internal.Lambda

class ScaleUpdateLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val scale: Float,
    @JvmField val state: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Takes kind as its second argument; any kind other than 0 or 1 runs the size branch.
     */
    constructor(scale: Float, kind: Int, state: Any?) : this(kind, scale, state)

    constructor(scale: Float, sizeState: h1<Any?>?) : this(2, scale, sizeState)

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // value must be a t1.y0 and state a t1.z0, or the casts throw.
                value as com.raltevo.android.vhbuildertools.t1.y0
                val placeable = state as com.raltevo.android.vhbuildertools.t1.z0
                value.b(placeable, 0, 0, scale)
                return Unit
            }
            1 -> {
                val longValue = (value as Number).toLong()
                val transition = state as v1
                // While the transition's e() returns true, the value is dropped and f() is not
                // called.
                if (!transition.e()) {
                    transition.f(scale, longValue / 1L)
                }
                return Unit
            }
            else -> {
                val packed = (value as com.raltevo.android.vhbuildertools.f1.g).a
                val width = com.raltevo.android.vhbuildertools.f1.g.d(packed) * scale
                val height = com.raltevo.android.vhbuildertools.f1.g.b(packed) * scale
                val sizeState = state as h1<Any?>
                // Writes only when either scaled dimension differs exactly from what sizeState
                // already holds, so a repeated size triggers no write; for example, if d and b of
                // the packed value are 100 and 40 at scale 0.5, then 50 and 20 are stored once.
                if (com.raltevo.android.vhbuildertools.f1.g.d((sizeState.value as com.raltevo.android.vhbuildertools.f1.g).a) != width ||
                    com.raltevo.android.vhbuildertools.f1.g.b((sizeState.value as com.raltevo.android.vhbuildertools.f1.g).a) != height
                ) {
                    // The new pair is built by o4.c and wrapped through f1.sizeOf before it is
                    // stored.
                    val size = o4.c(width, height)
                    sizeState.value = com.raltevo.android.vhbuildertools.f1.sizeOf(size)
                }
                return Unit
            }
        }
    }
}
