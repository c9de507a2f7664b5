/*
 * Shows or hides content through n0.c, driven by the Boolean read from visibleState, with a
 * variant fixed at construction selecting one of three setups. Variant 0 passes the value as read,
 * with c.d and c.e built from fadeSpec. Variants 1 and 2 pass its negation, with c.b and c.f built
 * from expandSpec, and swap which of primaryEdge and secondaryEdge goes to each. Every branch can
 * return early before any of this, and each wraps content through yh.e0 and o4.s with its own key
 * and tag.
 */
package com.raltevo.android.vhbuildertools.textfield

import com.raltevo.android.vhbuildertools.ln.n0
import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.o0.*

class ToggleContentLambda(
    private val visibleState: h1<*>,
    private val content: Function2<k, Int, Unit>,
    private val flags: Int,
    private val variant: Int
) : Function2<k, Int, Unit> {

    override fun invoke(composer: k, changed: Int) {
        // Both edges are read on every call; only the variant decides which one each builder
        // receives.
        val primaryEdge = com.raltevo.android.vhbuildertools.uo.c.Y
        val secondaryEdge = com.raltevo.android.vhbuildertools.uo.c.W
        when (variant) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0xb) == 2) {
                    // This cast throws ClassCastException if composer is some other k.
                    val composition = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (composition.C()) {
                        composition.O()
                        return
                    }
                }
                // A null or non-Boolean value makes this cast throw.
                val visible = visibleState.value as Boolean
                val fadeSpec = TextFieldAnimations.fadeSpec
                n0.c(
                    visible,
                    null,
                    androidx.compose.animation.c.d(fadeSpec, 2),
                    androidx.compose.animation.c.e(fadeSpec, 2),
                    null,
                    o4.s(
                        composer,
                        1771331367,
                        com.raltevo.android.vhbuildertools.yh.e0(content, flags, 2)
                    ),
                    composer,
                    200064,
                    18
                )
                return
            }

            1 -> {
                if ((changed and 0xb) == 2) {
                    val composition = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (composition.C()) {
                        composition.O()
                        return
                    }
                }
                // This branch passes the negation, so a true state hands false to n0.c.
                val hidden = !(visibleState.value as Boolean)
                val expandSpec = TextFieldAnimations.expandSpec
                n0.c(
                    hidden,
                    null,
                    androidx.compose.animation.c.b(expandSpec, secondaryEdge),
                    androidx.compose.animation.c.f(expandSpec, primaryEdge),
                    null,
                    o4.s(
                        composer,
                        -237785894,
                        com.raltevo.android.vhbuildertools.yh.e0(content, flags, 3)
                    ),
                    composer,
                    200064,
                    18
                )
                return
            }

            else -> {
                // Any variant other than 0 and 1 lands here.
                if ((changed and 0xb) == 2) {
                    val composition = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (composition.C()) {
                        composition.O()
                        return
                    }
                }
                val hidden = !(visibleState.value as Boolean)
                val expandSpec = TextFieldAnimations.expandSpec
                // Edges are reversed from variant 1: primaryEdge goes to c.b and secondaryEdge to
                // c.f.
                n0.c(
                    hidden,
                    null,
                    androidx.compose.animation.c.b(expandSpec, primaryEdge),
                    androidx.compose.animation.c.f(expandSpec, secondaryEdge),
                    null,
                    o4.s(
                        composer,
                        -713402087,
                        com.raltevo.android.vhbuildertools.yh.e0(content, flags, 4)
                    ),
                    composer,
                    200064,
                    18
                )
                return
            }
        }
    }
}
