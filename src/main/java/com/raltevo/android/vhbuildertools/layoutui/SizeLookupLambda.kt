package com.raltevo.android.vhbuildertools.layoutui

import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.p2.k
import com.raltevo.android.vhbuildertools.layoutui.AlignedMeasurePolicy
import com.raltevo.android.vhbuildertools.layoutui.n1
import com.raltevo.android.vhbuildertools.lambdas.c0
import com.raltevo.android.vhbuildertools.lambdas.p1
import kotlin.jvm.internal.Lambda

/**
 * Looks up measured content sizes held by [owner]; [variant] 0 yields the size animation
 * spec for a state change, any other variant yields the size stored for a state.
 */
class SizeLookupLambda(val owner: AlignedMeasurePolicy, val variant: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // Also serves as the fallback in the else branch, so a missing state yields a size of 0.
        var targetSize = 0L
        when (variant) {
            0 -> {
                val segment = value as p1
                // A state with no stored entry counts as size 0.
                val initialState = owner.owner.d.get(segment.a()) as h1<Any?>?
                val initialSize = if (initialState != null) (initialState.value as k).a else 0L
                val targetState = owner.owner.d.get(segment.c()) as h1<Any?>?
                if (targetState != null) {
                    targetSize = (targetState.value as k).a
                }
                val sizeTransform = owner.sizeTransform.value as n1?
                var spec: c0?
                if (sizeTransform != null) {
                    val initial = k(initialSize)
                    val target = k(targetSize)
                    // The transform may return null, and the default spec is then used.
                    spec = sizeTransform.b.invoke(initial, target) as c0?
                    if (spec != null) {
                        return spec
                    }
                }
                // No size transform or it gave no spec: use the default spec
                spec = com.raltevo.android.vhbuildertools.ac.k1.Y(0.0f, null, 7)
                return spec
            }
            else -> {
                // The value itself is the lookup key. No segment is unpacked here.
                val state = owner.owner.d.get(value) as h1<Any?>?
                val size = if (state != null) (state.value as k).a else targetSize
                return k(size)
            }
        }
    }
}
