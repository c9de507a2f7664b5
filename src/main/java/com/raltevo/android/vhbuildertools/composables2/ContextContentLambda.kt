/*
 * Draws text for variants 0 and 1, or for any other variant a padded column whose content is built
 * from the current Context and text, as a three-argument function object. invoke ignores its first
 * argument and needs an o0.k as the second and a Number of change flags as the third. Variants 0
 * and 1 go through renderPanel, while the other variants are handled in invoke itself, behind the
 * same early-return check on the flags.
 */
package com.raltevo.android.vhbuildertools.composables2

import android.content.Context
import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.o0.n2
import com.raltevo.android.vhbuildertools.config2.o4
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ContextContentLambda(
    @JvmField val text: String?,
    @JvmField val variant: Int
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    // Both branches pass text and the same fixed arguments to e4.b, so every variant that reaches
    // this method draws the same way.
    fun renderPanel(composer: com.raltevo.android.vhbuildertools.o0.k, changed: Int) {
        when (variant) {
            0 -> {
                // Worked numbers: changed = 16 gives 16 and 0x51 = 16, so C() is asked and, when
                // it returns true, only O() runs; changed = 17 masks to 17, so e4.b runs.
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (skipComposer.C()) {
                        skipComposer.O()
                        return
                    }
                }
                e4.b(
                    text, null, com.raltevo.android.vhbuildertools.pi.c.a_3, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 384, 0, 131066
                )
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (skipComposer.C()) {
                        skipComposer.O()
                        return
                    }
                }
                e4.b(
                    text, null, com.raltevo.android.vhbuildertools.pi.c.a_3, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 384, 0, 131066
                )
            }
        }
    }

    // p1 is never read; a p2 that is not an o0.k, or a p3 that is not a Number, throws
    // ClassCastException before anything is drawn.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                renderPanel(
                    p2 as com.raltevo.android.vhbuildertools.o0.k,
                    (p3 as Number).toInt()
                )
                return Unit
            }
            1 -> {
                renderPanel(
                    p2 as com.raltevo.android.vhbuildertools.o0.k,
                    (p3 as Number).toInt()
                )
                return Unit
            }
            else -> {
                val composer = p2 as com.raltevo.android.vhbuildertools.o0.k
                // The && stops after the mask test when that test fails, so C() is only asked once
                // the masked flags equal 16.
                if (((p3 as Number).toInt() and 0x51) == 16
                    && (composer as com.raltevo.android.vhbuildertools.o0.p).C()
                ) {
                    (composer as com.raltevo.android.vhbuildertools.o0.p).O()
                } else {
                    // Padded column providing the panel content with the current context.
                    val panelComposer = composer as com.raltevo.android.vhbuildertools.o0.p
                    // The looked-up value must be a Context or the cast throws; it is later
                    // handed, with text, to mk.b.
                    val context = panelComposer.l(com.raltevo.android.vhbuildertools.w1.x0.b) as Context
                    val paddedModifier = androidx.compose.foundation.layout.a.k(
                        com.raltevo.android.vhbuildertools.a1.j.b,
                        Dimens.horizontalPadding
                    )
                    val centerAlignment = com.raltevo.android.vhbuildertools.uo.c.X
                    panelComposer.U(-483455358)
                    val columnMeasurePolicy = com.raltevo.android.vhbuildertools.y.v.a(
                        com.raltevo.android.vhbuildertools.y.k.c,
                        centerAlignment,
                        panelComposer
                    )
                    panelComposer.U(-1323940314)
                    val keyHash = panelComposer.P
                    val locals = panelComposer.o()
                    val nodeFactory = com.raltevo.android.vhbuildertools.v1.h.b
                    val content = androidx.compose.ui.layout.a.l(paddedModifier)
                    // When a_3 is not an o0.d, ln.n0.D() is called and NullPointerException is
                    // thrown, after the two U calls above have already run.
                    if (panelComposer.a_3 !is com.raltevo.android.vhbuildertools.o0.d) {
                        com.raltevo.android.vhbuildertools.ln.n0.D()
                        throw NullPointerException()
                    }
                    panelComposer.X()
                    if (panelComposer.O) panelComposer.n(nodeFactory) else panelComposer.i0()
                    com.raltevo.android.vhbuildertools.k9.a.W0(
                        panelComposer, columnMeasurePolicy, com.raltevo.android.vhbuildertools.v1.h.f
                    )
                    com.raltevo.android.vhbuildertools.k9.a.W0(
                        panelComposer, locals, com.raltevo.android.vhbuildertools.v1.h.e
                    )
                    val setKeyHash = com.raltevo.android.vhbuildertools.v1.h.i
                    // keyHash is read from P before the node calls; qn.f.s only runs when O is
                    // true or when E() returns a different value.
                    if (panelComposer.O || panelComposer.E() != keyHash) {
                        com.raltevo.android.vhbuildertools.qn.f.s(keyHash, panelComposer, keyHash, setKeyHash)
                    }
                    com.raltevo.android.vhbuildertools.qn.f.t(0, content, n2(panelComposer), panelComposer, 2058660585)
                    com.raltevo.android.vhbuildertools.v9.n0.w(
                        com.raltevo.android.vhbuildertools.g1.s.f,
                        o4.s(
                            panelComposer, -2081811986,
                            com.raltevo.android.vhbuildertools.mk.b(1, context, text)
                        ),
                        panelComposer,
                        54
                    )
                    // The same false, true, false, false sequence also appears, once per layout,
                    // in TextContentLambda; keep this order when changing the column.
                    panelComposer.u(false)
                    panelComposer.u(true)
                    panelComposer.u(false)
                    panelComposer.u(false)
                }
                return Unit
            }
        }
    }
}
