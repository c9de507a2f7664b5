/*
 * One single-argument function class serves many jobs: its kind integer picks a branch in invoke.
 * Kinds 0 to 28 each have their own branch, and any other kind takes the last one. The branches
 * cover view-tree lookups, a Boolean pass-through, paired converters between packed values and the
 * t.p or t.o holders, fixed spec objects, and offsets derived from a size. The companion builds
 * shared instances once, and callers invoke those constants. Kind 5 returns a pair whose forward
 * side is the shared kind-4 instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.b

import android.view.View
import com.raltevo.android.vhbuildertools.ac.k1
import com.raltevo.android.vhbuildertools.g1.q0
import com.raltevo.android.vhbuildertools.lambdas.a2
import com.raltevo.android.vhbuildertools.lambdas.c2
import com.raltevo.android.vhbuildertools.config2.n0
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.g1.a
import com.raltevo.android.vhbuildertools.g1.a_3
import com.raltevo.android.vhbuildertools.g1.b
import com.raltevo.android.vhbuildertools.g1.c
import com.raltevo.android.vhbuildertools.g1.d
import com.raltevo.android.vhbuildertools.g1.f
import com.raltevo.android.vhbuildertools.g1.g
import com.raltevo.android.vhbuildertools.h1.t
import com.raltevo.android.vhbuildertools.p2.H
import com.raltevo.android.vhbuildertools.p2.a
import com.raltevo.android.vhbuildertools.p2.b
import com.raltevo.android.vhbuildertools.t.a
import com.raltevo.android.vhbuildertools.t.b
import it.nornevel.tag.R
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

/**
 * The kind is fixed at construction, and invoke reads nothing else from the instance, so one
 * instance can serve any number of callers.
 */
class f0(@JvmField val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    // Zero for the size-based kinds, otherwise minus half of the given size.
    fun defaultOffset(size: Int): Int = when (kind) {
        // Integer division truncates toward zero: size 7 gives -3 and size -7 gives 3. Only kinds
        // 15, 16 and 17 reach the halving path from invoke.
        9, 11, 12, 14 -> 0
        else -> -size / 2
    }

    override fun invoke(value: Any?): Any? {
        // Only kinds 10 and 13 read this value.
        val zeroSize = n0.l(0, 0)
        return when (kind) {
            // This returns the parent only when the parent is itself a View. The parent of a
            // hierarchy's root is a ViewParent that is not a View, so the root yields null.
            0 -> {
                val parent = (value as View).parent
                if (parent is View) parent else null
            }

            // The argument must be a View. A missing tag, or a tag of any other type, gives null.
            1 -> {
                val tag = (value as View).getTag(R.id.view_tree_on_back_pressed_dispatcher_owner)
                if (tag is e0) tag else null
            }

            // Kinds 2 and 3 behave the same: the argument comes back as a Boolean, and any other
            // value fails the cast.
            2 -> value as Boolean
            3 -> value as Boolean
            // The colour's a_3 field goes through s.a with h1.e.t first. The four components are
            // read with g, f, d and c, then passed to t.r with the one read by c first.
            4 -> {
                val color = com.raltevo.android.vhbuildertools.g1.s.a(
                    (value as com.raltevo.android.vhbuildertools.g1.s).a_3,
                    com.raltevo.android.vhbuildertools.h1.e.t
                )
                val red = com.raltevo.android.vhbuildertools.g1.s.g(color)
                val green = com.raltevo.android.vhbuildertools.g1.s.f(color)
                val blue = com.raltevo.android.vhbuildertools.g1.s.d(color)
                val alpha = com.raltevo.android.vhbuildertools.g1.s.c(color)
                com.raltevo.android.vhbuildertools.t.r(alpha, red, green, blue)
            }

            // The argument is converted with s.j(value, 2) to build the backward function.
            5 -> {
                val backConverter = com.raltevo.android.vhbuildertools.s.j(
                    value as com.raltevo.android.vhbuildertools.h1.d,
                    2
                )
                c2.a
                a2(COLOR_TO_VECTOR, backConverter)
            }

            // Kinds 6 and 7 are inverses: one splits q0's a_3 into t.p through q0.a and q0.b, and
            // the other rebuilds it from t.p's a and b.
            6 -> {
                val origin = (value as q0).a_3
                com.raltevo.android.vhbuildertools.t.p(q0.a(origin), q0.b(origin))
            }

            7 -> {
                val vector = value as com.raltevo.android.vhbuildertools.t.p
                q0(androidx.compose.ui.graphics.a.h(vector.a, vector.b))
            }

            // The argument is ignored, and each call builds a new object.
            8 -> k1.Y(0.0f, null, 7)
            // Kinds 9, 11, 12 and 14 always return 0 through defaultOffset. The argument must
            // still be a Number, or the cast throws first.
            9 -> defaultOffset((value as Number).toInt())
            10 -> com.raltevo.android.vhbuildertools.p2.k(zeroSize)
            11 -> defaultOffset((value as Number).toInt())
            12 -> defaultOffset((value as Number).toInt())
            13 -> com.raltevo.android.vhbuildertools.p2.k(zeroSize)
            14 -> defaultOffset((value as Number).toInt())
            // This returns minus half the size, for example 100 gives -50 and 5 gives -2.
            15 -> defaultOffset((value as Number).toInt())
            16 -> defaultOffset((value as Number).toInt())
            17 -> defaultOffset((value as Number).toInt())
            // Kinds 18 to 21 ignore the argument and return a shared constant or Unit.
            18 -> androidx.compose.animation.c.c_3
            19 -> Unit
            20 -> Unit
            21 -> Unit
            // Kinds 22 and 23 are inverses: the packed a of p2.f is split with f.a and f.b, then
            // rebuilt with jo.d.p.
            22 -> {
                val packed = (value as com.raltevo.android.vhbuildertools.p2.f).a
                com.raltevo.android.vhbuildertools.t.p(
                    com.raltevo.android.vhbuildertools.p2.f.a(packed),
                    com.raltevo.android.vhbuildertools.p2.f.b(packed)
                )
            }

            23 -> {
                val vector = value as com.raltevo.android.vhbuildertools.t.p
                com.raltevo.android.vhbuildertools.p2.f(
                    com.raltevo.android.vhbuildertools.jo.d.p(vector.a, vector.b)
                )
            }

            // Kinds 24 to 27 move a single float: 24 and 25 between p2.e's H and t.o, and 26 and
            // 27 between a Number and t.o.
            24 -> com.raltevo.android.vhbuildertools.t.o((value as com.raltevo.android.vhbuildertools.p2.e).H)
            25 -> com.raltevo.android.vhbuildertools.p2.e((value as com.raltevo.android.vhbuildertools.t.o).a)
            26 -> com.raltevo.android.vhbuildertools.t.o((value as Number).toFloat())
            27 -> (value as com.raltevo.android.vhbuildertools.t.o).a
            // The first coordinate is the high 32 bits of packed, read as a signed Int by the
            // arithmetic shift. A high word of all ones gives -1.0f.
            28 -> {
                val packed = (value as com.raltevo.android.vhbuildertools.p2.i).a
                com.raltevo.android.vhbuildertools.t.p(
                    (packed shr 32).toInt().toFloat(),
                    com.raltevo.android.vhbuildertools.p2.i.b(packed).toFloat()
                )
            }

            else -> {
                // Each coordinate is rounded with roundToInt before packing with o4.b, so 2.5
                // becomes 3 and -2.5 becomes -2. A NaN coordinate throws IllegalArgumentException.
                val vector = value as com.raltevo.android.vhbuildertools.t.p
                com.raltevo.android.vhbuildertools.p2.i(o4.b(vector.a.roundToInt(), vector.b.roundToInt()))
            }
        }
    }

    companion object {
        @JvmField val PARENT_VIEW = f0(0)
        @JvmField val BACK_OWNER_FROM_TAG = f0(1)
        @JvmField val BOOLEAN_IDENTITY = f0(2)
        @JvmField val SAME_BOOLEAN = f0(3)
        @JvmField val COLOR_TO_VECTOR = f0(4)
        @JvmField val COLOR_CONVERTER_FACTORY = f0(5)
        @JvmField val TRANSFORM_ORIGIN_TO_VECTOR = f0(6)
        @JvmField val VECTOR_TO_TRANSFORM_ORIGIN = f0(7)
        @JvmField val SPRING_SPEC = f0(8)
        @JvmField val ZERO_INITIAL_WIDTH = f0(9)
        @JvmField val ZERO_INITIAL_SIZE = f0(10)
        @JvmField val ZERO_INITIAL_HEIGHT = f0(11)
        @JvmField val ZERO_TARGET_WIDTH = f0(12)
        @JvmField val ZERO_TARGET_SIZE = f0(13)
        @JvmField val ZERO_TARGET_HEIGHT = f0(14)
        @JvmField val HALF_NEGATIVE_OFFSET_X = f0(15)

        init {
            f0(16)
        }

        @JvmField val HALF_NEGATIVE_OFFSET_Y = f0(17)
        @JvmField val DEFAULT_ANIMATION_SPEC = f0(18)

        init {
            f0(19)
            f0(20)
        }

        @JvmField val NO_OP = f0(21)
        @JvmField val DP_OFFSET_TO_VECTOR = f0(22)
        @JvmField val VECTOR_TO_DP_OFFSET = f0(23)
        @JvmField val DP_TO_VECTOR = f0(24)
        @JvmField val VECTOR_TO_DP = f0(25)
        @JvmField val FLOAT_TO_VECTOR = f0(26)
        @JvmField val VECTOR_TO_FLOAT = f0(27)
        @JvmField val INT_OFFSET_TO_VECTOR = f0(28)
        @JvmField val VECTOR_TO_INT_OFFSET = f0(29)
    }
}
