/*
 * Composable body taking a scope, composer and change flags, with caseIndex choosing the layout.
 * Case 0 reads padding values from the scope and the Context from a composition local. It then
 * builds an outer column holding an inner column (spacers, a no-wifi image and two n0.w sections,
 * the second drawing NetworkErrorContent case 1), followed by a retry button bound to onRetry. Any
 * other case only forwards onRetry to jo.d.W. changedFlags is the caller's flag word, and each
 * case shifts bits out of it for the call it makes.
 */
package com.raltevo.android.vhbuildertools.result

import android.content.Context
import com.raltevo.android.vhbuildertools.a1.j
import com.raltevo.android.vhbuildertools.a1.m
import com.raltevo.android.vhbuildertools.k1.g0
import com.raltevo.android.vhbuildertools.ln.n0
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.n2
import com.raltevo.android.vhbuildertools.o0.o3
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.o0.s1
import com.raltevo.android.vhbuildertools.t1.k0
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.composablelambda.n
import com.raltevo.android.vhbuildertools.lambdas2.v
import com.raltevo.android.vhbuildertools.lambdas2.w
import com.raltevo.android.vhbuildertools.lambdas2.x
import com.raltevo.android.vhbuildertools.lambdas2.x0
import com.raltevo.android.vhbuildertools.composables2.u0
import it.nornevel.tag.R
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class RetryContent(
    private val onRetry: Function0<*>,
    private val changedFlags: Int,
    private val caseIndex: Int
) : Lambda<Unit>(3), Function3<Any?, k, Int, Unit> {

    override fun invoke(scope: Any?, composer: k, changed: Int) {
        when (caseIndex) {
            0 -> {
                // Case 0 requires the scope argument to be an x0; any other type throws
                // ClassCastException.
                val paddingValues = scope as x0
                // If bits 1-3 are unset, the padding's change state is computed: 4 when g reports
                // a change, else 2. Example: changed = 16 with unchanged padding gives 18.
                val flags = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as p).g(paddingValues)) 4 else 2)
                } else {
                    changed
                }
                // 0x5b keeps bits 0, 1, 3, 4 and 6, and skipping needs exactly bits 1 and 4.
                // Continuing the example, 18 and 0x5b = 18, so C() is asked; flags = 20 gives 16
                // and always renders.
                if ((flags and 0x5b) == 18 && (composer as p).C()) {
                    composer.O()
                } else {
                    val localContext: o3 = com.raltevo.android.vhbuildertools.w1.x0.b
                    val composerImpl = composer as p
                    // The cast assumes the local holds a Context; it is handed to
                    // NetworkErrorContent for the inner column.
                    val context = composerImpl.l(localContext) as Context
                    val modifierCompanion = j.b
                    // The scope's padding is the innermost link of this modifier chain, wrapped by
                    // the two calls around it.
                    val screenModifier: m = androidx.compose.foundation.layout.d.e(
                        androidx.compose.foundation.layout.a.m(
                            androidx.compose.foundation.layout.a.j(modifierCompanion, paddingValues),
                            com.raltevo.android.vhbuildertools.pi.d.a, 0.0f, 2
                        )
                    )
                    val retryAction = onRetry

                    // Outer column: message area above the retry button
                    composerImpl.U(-483455358)
                    val verticalArrangement: com.raltevo.android.vhbuildertools.y.f =
                        com.raltevo.android.vhbuildertools.y.k.c
                    val outerPolicy: k0 =
                        v.a(verticalArrangement, com.raltevo.android.vhbuildertools.uo.c.W, composerImpl)
                    composerImpl.U(-1323940314)
                    val outerKeyHash = composerImpl.P
                    val outerLocals: s1 = composerImpl.o()
                    val nodeFactory: com.raltevo.android.vhbuildertools.x0.j =
                        com.raltevo.android.vhbuildertools.v1.h.b
                    val outerContent: n = androidx.compose.ui.layout.a.l(screenModifier)
                    // Computed once; the inner column reuses this result instead of reading a_3
                    // again.
                    val validApplier = composerImpl.a_3 is com.raltevo.android.vhbuildertools.o0.d
                    if (!validApplier) {
                        n0.D()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.n(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    // These three setters are kept in locals because the inner column applies them
                    // too.
                    val setMeasurePolicy: g0 = com.raltevo.android.vhbuildertools.v1.h.f
                    com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, outerPolicy, setMeasurePolicy)
                    val setLocals: g0 = com.raltevo.android.vhbuildertools.v1.h.e
                    com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, outerLocals, setLocals)
                    val setKeyHash: g0 = com.raltevo.android.vhbuildertools.v1.h.i
                    if (composerImpl.O || composerImpl.E() != outerKeyHash) {
                        com.raltevo.android.vhbuildertools.qn.f.s(outerKeyHash, composerImpl, outerKeyHash, setKeyHash)
                    }
                    com.raltevo.android.vhbuildertools.qn.f.t(0, outerContent, n2(composerImpl), composerImpl, 2058660585)

                    // Inner column: icon, title and text
                    val columnScope: x = x.a
                    val innerModifier: m = w.a(columnScope)
                    val horizontalAlignment: com.raltevo.android.vhbuildertools.a1.d =
                        com.raltevo.android.vhbuildertools.uo.c.X
                    composerImpl.U(-483455358)
                    // Uses the same vertical arrangement as the outer column, but alignment uo.c.X
                    // instead of uo.c.W.
                    val innerPolicy: k0 = v.a(verticalArrangement, horizontalAlignment, composerImpl)
                    composerImpl.U(-1323940314)
                    val innerKeyHash = composerImpl.P
                    val innerLocals: s1 = composerImpl.o()
                    val innerContent: n = androidx.compose.ui.layout.a.l(innerModifier)
                    if (!validApplier) {
                        n0.D()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.n(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, innerPolicy, setMeasurePolicy)
                    com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, innerLocals, setLocals)
                    if (composerImpl.O || composerImpl.E() != innerKeyHash) {
                        com.raltevo.android.vhbuildertools.qn.f.s(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                    }
                    com.raltevo.android.vhbuildertools.qn.f.t(0, innerContent, n2(composerImpl), composerImpl, 2058660585)
                    val spacing: u0 = u0.a
                    com.raltevo.android.vhbuildertools.e6.f.z(spacing, composerImpl, 6)
                    androidx.compose.foundation.a.d(
                        o4.U(R.drawable.ic_no_wifi, composerImpl), null, null, null, composerImpl, 48, 124
                    )
                    com.raltevo.android.vhbuildertools.e6.f.z(spacing, composerImpl, 6)
                    // Two n0.w sections follow, the second wrapping NetworkErrorContent case 1
                    // under the fixed key -1625959373.
                    com.raltevo.android.vhbuildertools.v9.n0.w(
                        com.raltevo.android.vhbuildertools.oi.b.c, a.c, composerImpl, 54
                    )
                    com.raltevo.android.vhbuildertools.v9.n0.w(
                        com.raltevo.android.vhbuildertools.oi.d.a_3,
                        o4.s(composerImpl, -1625959373, NetworkErrorContent(columnScope, context, 1)),
                        composerImpl, 54
                    )
                    // These four calls end the inner column's groups and node, so the retry button
                    // below is emitted in the outer column, after it.
                    composerImpl.u(false)
                    composerImpl.u(true)
                    composerImpl.u(false)
                    composerImpl.u(false)

                    val retryLabel = com.raltevo.android.vhbuildertools.jo.d.C1(R.string.button_retry, composerImpl)
                    // The second-to-last argument moves bits 1-3 of changedFlags to bits 25-27,
                    // the slot for retryAction as the ninth argument, and adds 6. Example:
                    // changedFlags = 2 gives 0x2000000 or 6 = 0x2000006.
                    com.raltevo.android.vhbuildertools.jo.d.K(
                        androidx.compose.foundation.layout.a.o(modifierCompanion, 0.0f, 0.0f, 0.0f, 40f, 7),
                        retryLabel, false, null, null, false, null, null, retryAction, composerImpl,
                        ((changedFlags shl 24) and 0xe000000) or 6, 252
                    )
                    // Closes the outer column; it must follow the button.
                    com.raltevo.android.vhbuildertools.qn.f.x(composerImpl, false, true, false, false)
                }
            }
            else -> {
                // 0x51 keeps bits 0, 4 and 6, and skipping needs only bit 4, as with changed = 16,
                // plus C() agreeing.
                if ((changed and 0x51) == 16 && (composer as p).C()) {
                    composer.O()
                } else {
                    // Bits 13-15 of changedFlags move to bits 1-3. Example: changedFlags = 0x2000
                    // gives 2.
                    val retryFlags = (changedFlags shr 12) and 0xe
                    com.raltevo.android.vhbuildertools.jo.d.W(onRetry, composer, retryFlags)
                }
            }
        }
    }
}
