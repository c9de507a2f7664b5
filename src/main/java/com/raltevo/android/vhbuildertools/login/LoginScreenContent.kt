/*
 * Composable content for a slot that receives content padding. It pads a base modifier with that
 * padding and Dimens.horizontalPadding, chains further modifiers onto it, and emits a Column
 * layout node by hand. The column holds spacers, a header text, and an annotated body text built
 * from annotatedText and textHandler. It then holds either placeholderContent or LoginForm, chosen
 * by showPlaceholder. The caller's stateFlags bitmask is remapped into the change flags that the
 * chosen child expects, and every group opened here is closed by the single call at the end of
 * invoke.
 */
package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.composables2.Dimens
import com.raltevo.android.vhbuildertools.o0.n2
import com.raltevo.android.vhbuildertools.o0.s1
import com.raltevo.android.vhbuildertools.theme.BodyColors
import com.raltevo.android.vhbuildertools.theme.HeaderColors
import com.raltevo.android.vhbuildertools.v1.p1
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.lambda2.a2
import com.raltevo.android.vhbuildertools.lambda2.v2
import com.raltevo.android.vhbuildertools.lambdas2.t1
import com.raltevo.android.vhbuildertools.lambdas2.u1
import com.raltevo.android.vhbuildertools.lambdas2.x0
import com.raltevo.android.vhbuildertools.composables2.u0
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class LoginScreenContent(
    val showPlaceholder: Boolean,
    val placeholderContent: Function2<com.raltevo.android.vhbuildertools.o0.k, Int, Unit>,
    val stateFlags: Int,
    val onSubmit: Function0<Unit>,
    val onBack: Function0<Unit>,
    val bodyContent: Function2<Any?, Any?, Unit>,
    val title: String,
    val subtitle: String,
    val enabled: Boolean,
    val annotatedText: com.raltevo.android.vhbuildertools.d2.f,
    val textHandler: v2
) : Lambda<Unit>(3), Function3<x0, com.raltevo.android.vhbuildertools.o0.k, Int, Unit> {
    override fun invoke(contentPadding: x0, composer: com.raltevo.android.vhbuildertools.o0.k, changed: Int) {
        var dirty = changed
        // The 0xe bits describe contentPadding. When the caller left them unset, 4 is ORed in if g
        // reports the value as changed, and 2 if it does not.
        if (changed and 0xe == 0) {
            dirty = changed or if ((composer as com.raltevo.android.vhbuildertools.o0.p).g(contentPadding)) 4 else 2
        }
        // Skip check. For example, changed = 16 with g returning false gives dirty = 18, so when
        // C() is true, O() is called and nothing is emitted.
        if (dirty and 0x5b == 18 && (composer as com.raltevo.android.vhbuildertools.o0.p).C()) {
            composer.O()
            return
        }
        // Order matters: contentPadding is applied to the base modifier first, then
        // Dimens.horizontalPadding on top of it.
        val paddedModifier = androidx.compose.foundation.layout.a.m(
            androidx.compose.foundation.layout.a.j(com.raltevo.android.vhbuildertools.a1.j.b, contentPadding),
            Dimens.horizontalPadding, 0.0f, 2
        )
        val insets = u1.a
        val noInspectorInfo: p1 = a2.a
        val contentModifier = androidx.compose.foundation.a.n(
            com.raltevo.android.vhbuildertools.e6.f.k0(
                com.raltevo.android.vhbuildertools.e6.f.k0(paddedModifier, noInspectorInfo, t1(contentPadding, 0)),
                noInspectorInfo,
                com.raltevo.android.vhbuildertools.u.l(10)
            ),
            androidx.compose.foundation.a.l(composer)
        )
        val composerImpl = composer as com.raltevo.android.vhbuildertools.o0.p
        // Column: measure policy, layout node creation and its content
        composerImpl.U(-483455358)
        val measurePolicy = com.raltevo.android.vhbuildertools.y.v.a(
            com.raltevo.android.vhbuildertools.y.k.c,
            com.raltevo.android.vhbuildertools.uo.c.W,
            composerImpl
        )
        composerImpl.U(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap: s1 = composerImpl.o()
        val nodeConstructor = com.raltevo.android.vhbuildertools.v1.h.b
        val skippableContent = androidx.compose.ui.layout.a.l(contentModifier)
        // The applier must be an o0.d instance; if it is not, ln.n0.D() is called before any node
        // is emitted.
        if (composerImpl.a !is com.raltevo.android.vhbuildertools.o0.d) {
            com.raltevo.android.vhbuildertools.ln.n0.D()
        }
        composerImpl.X()
        // When O is set, a new node is built with nodeConstructor; otherwise i0 is called and the
        // existing node is kept.
        if (composerImpl.O) {
            composerImpl.n(nodeConstructor)
        } else {
            composerImpl.i0()
        }
        // Stores the measure policy and the local map on the node through the h.f and h.e setters.
        com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, measurePolicy, com.raltevo.android.vhbuildertools.v1.h.f)
        com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, localMap, com.raltevo.android.vhbuildertools.v1.h.e)
        val setCompositeKeyHash = com.raltevo.android.vhbuildertools.v1.h.i
        // The key hash is written only on first insertion or when E() differs from it, which
        // avoids redundant writes on recomposition.
        if (composerImpl.O || composerImpl.E() != compositeKeyHash) {
            com.raltevo.android.vhbuildertools.qn.f.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        com.raltevo.android.vhbuildertools.qn.f.t(0, skippableContent, n2(composerImpl), composerImpl, 2058660585)
        val spacerScope = u0.a
        com.raltevo.android.vhbuildertools.e6.f.z(spacerScope, composerImpl, 6)
        com.raltevo.android.vhbuildertools.v9.n0.w(HeaderColors.primary, a.b, composerImpl, 54)
        com.raltevo.android.vhbuildertools.e6.f.v(spacerScope, composerImpl, 6)
        com.raltevo.android.vhbuildertools.v9.n0.w(
            BodyColors.primary,
            o4.s(composerImpl, -739352032, com.raltevo.android.vhbuildertools.a0.b0(12, annotatedText, textHandler)),
            composerImpl,
            54
        )
        // The two branches use different group keys (860675382 and 860675449), so switching
        // showPlaceholder replaces the group rather than reusing it.
        if (showPlaceholder) {
            composerImpl.U(860675382)
            // Moves stateFlags bits 22–24 down to bits 1–3 for the placeholder.
            placeholderContent.invoke(composerImpl, (stateFlags shr 21) and 0xe)
            composerImpl.u(false)
        } else {
            composerImpl.U(860675449)
            // Remap rules: source bits 10–12 go to 1–3, 13–15 go to 4–6, 7–9 stay in place, 1–3 go
            // to 10–12, 4–6 go to 13–15, and 19–21 go to 16–18. For example, stateFlags = 0x400
            // gives 0x2.
            val shiftedRight = stateFlags shr 9
            val shiftedLeft = stateFlags shl 9
            LoginForm(
                onSubmit, onBack, bodyContent, title, subtitle, enabled, composerImpl,
                (shiftedRight and 0x70) or (shiftedRight and 0xe) or (stateFlags and 0x380) or
                    (shiftedLeft and 0x1c00) or (shiftedLeft and 0xe000) or ((stateFlags shr 3) and 0x70000),
                0
            )
            composerImpl.u(false)
        }
        com.raltevo.android.vhbuildertools.qn.f.x(composerImpl, false, true, false, false)
    }
}
