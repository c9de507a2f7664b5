/*
 * Holds a scale, a transform origin packed into a Long and an optional animation spec, with
 * equality based on all three fields.
 */
package com.raltevo.android.vhbuildertools.layoutui

import com.raltevo.android.vhbuildertools.lambdas.c0
import com.raltevo.android.vhbuildertools.g1.c

class ScaleValue(
    @JvmField val scale: Float,
    @JvmField val transformOrigin: Long,
    @JvmField val animationSpec: c0?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ScaleValue) {
            return false
        }
        // Float.compare treats NaN as equal to NaN and keeps 0.0 and -0.0 apart, which agrees with
        // the float's hashCode.
        if (java.lang.Float.compare(scale, other.scale) != 0) {
            return false
        }
        com.raltevo.android.vhbuildertools.g1.q0.c
        if (transformOrigin != other.transformOrigin) {
            return false
        }
        if (animationSpec != other.animationSpec) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val scaleHash = scale.hashCode() * 31
        com.raltevo.android.vhbuildertools.g1.q0.c
        // qn.f.c mixes the origin into the scale hash; the spec's hash is added last and counts as
        // 0 when the spec is null.
        val originHash = com.raltevo.android.vhbuildertools.qn.f.c(transformOrigin, scaleHash, 31)
        return (animationSpec?.hashCode() ?: 0) + originHash
    }

    override fun toString(): String {
        // The origin is formatted through q0.c rather than printed as the raw Long.
        return "Scale(scale=" + scale + ", transformOrigin=" + com.raltevo.android.vhbuildertools.g1.q0.c(transformOrigin) +
            ", animationSpec=" + animationSpec + ")"
    }
}
