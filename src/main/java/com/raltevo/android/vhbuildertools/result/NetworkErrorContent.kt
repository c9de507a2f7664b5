/*
 * Composable body, called with a composer and change flags, whose layout depends on caseIndex.
 * Case 0 emits a subtitle, then a column laid out with layoutScope's modifier. That column holds
 * help text, a spacer and a rescue button whose handler is built from context. Any other case
 * emits a spacer and hands a case-0 instance with the same scope and context, wrapped by o4.s, to
 * oi.h.a_3.c. Emitting the column opens groups and a node on the composer, and these must be
 * closed in matching order.
 */
package com.raltevo.android.vhbuildertools.result

import com.raltevo.android.vhbuildertools.i2.*
import android.content.Context
import com.raltevo.android.vhbuildertools.a1.j
import com.raltevo.android.vhbuildertools.a1.m
import com.raltevo.android.vhbuildertools.navigation.ExternalAppLauncher
import com.raltevo.android.vhbuildertools.i2.d0
import com.raltevo.android.vhbuildertools.k1.g0
import com.raltevo.android.vhbuildertools.ln.n0
import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.n2
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.o0.s1
import com.raltevo.android.vhbuildertools.text.l
import com.raltevo.android.vhbuildertools.t1.k0
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.composablelambda.n
import com.raltevo.android.vhbuildertools.lambdas2.v
import com.raltevo.android.vhbuildertools.lambdas2.w
import com.raltevo.android.vhbuildertools.composables2.u0
import it.nornevel.tag.R
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class NetworkErrorContent(
    private val layoutScope: w,
    private val context: Context,
    private val caseIndex: Int
) : Lambda<Unit>(2), Function2<k, Int, Unit> {

    // Only 0 is matched; any other caseIndex, not just 1, takes the else branch.
    fun renderContent(composer: k, changed: Int) {
        when (caseIndex) {
            0 -> {
                // Skip when nothing changed since the last composition
                if ((changed and 0xb) == 2) {
                    // Example: changed = 2 gives 2 and 0xb = 2, so skipping is tried; changed = 3
                    // keeps bit 0 and always renders. O() is only called when C() agrees.
                    val skipComposer = composer as p
                    if (skipComposer.C()) {
                        skipComposer.O()
                        return
                    }
                }
                val subtitleModifier: m = androidx.compose.foundation.layout.d.g(j.b)
                val subtitle = com.raltevo.android.vhbuildertools.jo.d.C1(R.string.network_error_subtitle, composer)
                val fontWeight: d0 = d0.N
                // The subtitle is emitted before the column, so it sits outside it; fontWeight is
                // reused for the help text below.
                e4.b(
                    subtitle, subtitleModifier, 0L, 0L, null, fontWeight, null, 0L, null, l(3), 0L, 0, false, 0, 0,
                    null, null, composer, 196656, 0, 130524
                )

                // Column holding the help text and the rescue button
                val columnModifier: m = w.a(layoutScope)
                val horizontalAlignment: com.raltevo.android.vhbuildertools.a1.d =
                    com.raltevo.android.vhbuildertools.uo.c.X
                val verticalArrangement: com.raltevo.android.vhbuildertools.y.g =
                    com.raltevo.android.vhbuildertools.y.k.e
                val composerImpl = composer as p
                composerImpl.U(-483455358)
                // U(-483455358) and the U(-1323940314) below open groups that qn.f.x closes at the
                // end; a group call added or removed here must be matched there.
                val measurePolicy: k0 = v.a(verticalArrangement, horizontalAlignment, composerImpl)
                composerImpl.U(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap: s1 = composerImpl.o()
                val nodeFactory: com.raltevo.android.vhbuildertools.x0.j = com.raltevo.android.vhbuildertools.v1.h.b
                val columnContent: n = androidx.compose.ui.layout.a.l(columnModifier)
                // The applier must be an o0.d; otherwise n0.D() runs and a NullPointerException is
                // thrown before any node is started.
                if (composerImpl.a_3 !is com.raltevo.android.vhbuildertools.o0.d) {
                    n0.D()
                    throw NullPointerException()
                }
                composerImpl.X()
                // O is true while inserting: a new node is made from nodeFactory; otherwise i0()
                // reuses the existing node.
                if (composerImpl.O) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                com.raltevo.android.vhbuildertools.k9.a.W0(
                    composerImpl, measurePolicy, com.raltevo.android.vhbuildertools.v1.h.f
                )
                com.raltevo.android.vhbuildertools.k9.a.W0(
                    composerImpl, localMap, com.raltevo.android.vhbuildertools.v1.h.e
                )
                val setCompositeKeyHash: g0 = com.raltevo.android.vhbuildertools.v1.h.i
                // The hash is rewritten when inserting or when the value stored in the slot
                // differs from P, which keeps an existing node's hash current.
                if (composerImpl.O || composerImpl.E() != compositeKeyHash) {
                    com.raltevo.android.vhbuildertools.qn.f.s(
                        compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash
                    )
                }
                com.raltevo.android.vhbuildertools.qn.f.t(0, columnContent, n2(composerImpl), composerImpl, 2058660585)
                e4.b(
                    com.raltevo.android.vhbuildertools.jo.d.C1(R.string.network_error_need_help, composerImpl),
                    null, 0L, 0L, null, fontWeight, null, 0L, null, l(3), 0L, 0, false, 0, 0, null, null,
                    composerImpl, 196608, 0, 130526
                )
                com.raltevo.android.vhbuildertools.e6.f.v(u0.a, composerImpl, 6)

                val rescueLabel = com.raltevo.android.vhbuildertools.jo.d.C1(R.string.rescue_button, composerImpl)
                // A new ExternalAppLauncher with case index 1 is built on every composition; it is
                // not stored in the composer.
                val onRescueClick = ExternalAppLauncher(context, 1)
                com.raltevo.android.vhbuildertools.jo.d.N(
                    null, rescueLabel, null, 0L, false, onRescueClick, composerImpl, 0, 29
                )
                // Closes the column's node and groups; it must stay after the last child.
                com.raltevo.android.vhbuildertools.qn.f.x(composerImpl, false, true, false, false)
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val skipComposer = composer as p
                    if (skipComposer.C()) {
                        skipComposer.O()
                        return
                    }
                }
                // A spacer comes first, then the case-0 body is wrapped under the fixed key
                // 281881614 and passed on.
                com.raltevo.android.vhbuildertools.e6.f.v(u0.a, composer, 6)
                com.raltevo.android.vhbuildertools.oi.h.a_3.c(
                    o4.s(composer, 281881614, NetworkErrorContent(layoutScope, context, 0)), composer, 6
                )
            }
        }
    }

    override fun invoke(composer: k, changed: Int) {
        renderContent(composer, changed)
    }
}
