/*
 * Builds a row inside a scope, then draws in order a logo 20 high, an optional clickable badge
 * with a devices icon and label, and an optional clickable close icon. The two nullable click
 * handlers decide which optional parts appear. When tinted is set, the same color and mode value 5
 * are applied to the logo and the close icon, never to the badge. The row and the badge each go
 * through the same node sequence: two U keys, an applier check, node creation or reuse, measure
 * policy, locals, key hash, then content.
 */
package com.raltevo.android.vhbuildertools.ki

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import com.raltevo.android.vhbuildertools.a1.j
import com.raltevo.android.vhbuildertools.g1.f
import com.raltevo.android.vhbuildertools.g1.l
import com.raltevo.android.vhbuildertools.ln.n0
import com.raltevo.android.vhbuildertools.o0.n2
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.v1.h
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.lambdas2.h1
import com.raltevo.android.vhbuildertools.lambdas2.s
import it.nornevel.tag.R
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Composable header row: logo, an optional devices badge and an optional close button.
 * With [tinted] set, the logo and close icon are drawn with a tint color filter.
 */
class LogoHeaderContent(
    val onPrimaryClick: Function0<Unit>?,
    val onCloseClick: Function0<Unit>?,
    val tinted: Boolean,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(receiver: Any?, arg: Any?, composerArg: Any?, changedArg: Any?) {
        val scope = receiver as s
        val composer = composerArg as p
        val changed = (changedArg as Number).toInt()
        // This widens changed the same way as ToolbarContent: g true adds 4 and false adds 2, only
        // when changed has no bits in 0xe. For example, changed 0 with g false becomes 2, which
        // fails the 130 test below, so the row is built.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
        if ((dirty and 0x28b) == 130 && composer.C()) {
            composer.O()
        } else {
            val modifierCompanion = j.b
            val centerStart = com.raltevo.android.vhbuildertools.uo.c.N
            // The row modifier comes from scope.a with centerStart and then passes through
            // layout.d.g. Its arrangement y.k.g differs from the y.k.a used by the badge row.
            val rowModifier = androidx.compose.foundation.layout.d.g(
                (scope as androidx.compose.foundation.layout.b).a(modifierCompanion, centerStart)
            )
            val horizontalArrangement = com.raltevo.android.vhbuildertools.y.k.g
            val verticalAlignment = com.raltevo.android.vhbuildertools.uo.c.U
            composer.U(693286680)
            val measurePolicy = h1.a(horizontalArrangement, verticalAlignment, composer)
            composer.U(-1323940314)
            val compositeKeyHash = composer.P
            val localMap = composer.o()
            val nodeFactory = h.b
            val content = androidx.compose.ui.layout.a.l(rowModifier)
            // This is read only once. The badge check below reuses this value instead of reading
            // composer.a_3 again, so both checks agree within one invocation.
            val validApplier = composer.a_3 is com.raltevo.android.vhbuildertools.o0.d
            if (!validApplier) {
                n0.D()
                throw NullPointerException()
            }
            composer.X()
            // When composer.O is true a node is created from nodeFactory; otherwise i0() is
            // called. The badge repeats this choice.
            if (composer.O) {
                composer.n(nodeFactory)
            } else {
                composer.i0()
            }
            // The three setters are kept in locals because the badge node reuses them with its own
            // policy, locals and hash.
            val setMeasurePolicy = h.f
            com.raltevo.android.vhbuildertools.k9.a.W0(composer, measurePolicy, setMeasurePolicy)
            val setLocalMap = h.e
            com.raltevo.android.vhbuildertools.k9.a.W0(composer, localMap, setLocalMap)
            val setKeyHash = h.i
            if (composer.O || composer.E() != compositeKeyHash) {
                com.raltevo.android.vhbuildertools.qn.f.s(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            com.raltevo.android.vhbuildertools.qn.f.t(0, content, n2(composer), composer, 2058660585)
            val logoHeightModifier = androidx.compose.foundation.layout.d.h(modifierCompanion, 20f)
            val horizontalPadding = 16f
            // The logo is 20 high via layout.d.h, and horizontalPadding 16 is the first of four
            // padding values. The same 16 is reused by the badge and the close button.
            val logoModifier = androidx.compose.foundation.layout.a.o(
                logoHeightModifier, horizontalPadding, 0.0f, 0.0f, 0.0f, 14
            )
            val logoPainter = o4.U(R.drawable.logo_horizontal_smartdrive, composer)
            val colorFilterFactory = com.raltevo.android.vhbuildertools.g1.m.a_3
            val logoFilter: l?
            if (tinted) {
                val tintColor = com.raltevo.android.vhbuildertools.g1.s.f
                val filter: ColorFilter
                if (Build.VERSION.SDK_INT >= 29) {
                    filter = colorFilterFactory.a(tintColor, 5)
                } else {
                    val argb = androidx.compose.ui.graphics.a.s(tintColor)
                    val mode = androidx.compose.ui.graphics.a.u(5)
                    filter = PorterDuffColorFilter(argb, mode)
                }
                logoFilter = l(tintColor, 5, filter)
            } else {
                logoFilter = null
            }
            // logoFilter is null when tinted is false, so no color filter is passed for the logo.
            androidx.compose.foundation.a.d(logoPainter, null, logoModifier, logoFilter, composer, 432, 56)
            // This U call and the u(false) after the badge block both run whether or not
            // onPrimaryClick is null.
            composer.U(-1939306838)
            // The local copy lets the handler be used as non-null inside the branch.
            val primaryClick = onPrimaryClick
            if (primaryClick != null) {
                val clickModifier = androidx.compose.foundation.a.k(modifierCompanion, false, primaryClick, 7)
                val badgeColor = com.raltevo.android.vhbuildertools.oi.b.c
                val cornerRadius = 24f
                val noRadius = 0f
                // The chain starts from clickModifier, adds background oi.b.c shaped by corner
                // values 24, 0, 0, 24, then padding 6, then outer padding 12 and the shared 16.
                val badgeModifier = androidx.compose.foundation.layout.a.o(
                    androidx.compose.foundation.layout.a.m(
                        androidx.compose.foundation.a.e(
                            clickModifier, badgeColor,
                            com.raltevo.android.vhbuildertools.e0.g.b(cornerRadius, noRadius, noRadius, cornerRadius)
                        ),
                        0.0f, 6f, 1
                    ),
                    12f, 0.0f, horizontalPadding, 0.0f, 10
                )
                composer.U(693286680)
                val badgePolicy = h1.a(
                    com.raltevo.android.vhbuildertools.y.k.a, com.raltevo.android.vhbuildertools.uo.c.T, composer
                )
                composer.U(-1323940314)
                val badgeKeyHash = composer.P
                val badgeLocalMap = composer.o()
                val badgeContent = androidx.compose.ui.layout.a.l(badgeModifier)
                // This uses the outer validApplier, so a failing check throws NullPointerException
                // after n0.D(), just as for the row.
                if (!validApplier) {
                    n0.D()
                    throw NullPointerException()
                }
                composer.X()
                if (composer.O) {
                    composer.n(nodeFactory)
                } else {
                    composer.i0()
                }
                com.raltevo.android.vhbuildertools.k9.a.W0(composer, badgePolicy, setMeasurePolicy)
                com.raltevo.android.vhbuildertools.k9.a.W0(composer, badgeLocalMap, setLocalMap)
                if (composer.O || composer.E() != badgeKeyHash) {
                    com.raltevo.android.vhbuildertools.qn.f.s(badgeKeyHash, composer, badgeKeyHash, setKeyHash)
                }
                com.raltevo.android.vhbuildertools.qn.f.t(0, badgeContent, n2(composer), composer, 2058660585)
                // The devices icon is drawn with no modifier and no filter, so tinted never
                // affects it.
                androidx.compose.foundation.a.d(
                    o4.U(R.drawable.ic_devices, composer), null, null, null, composer, 48, 124
                )
                // The badge label gets g1.s.f, the same color used as tintColor.
                com.raltevo.android.vhbuildertools.v9.n0.w(com.raltevo.android.vhbuildertools.g1.s.f, b.b, composer, 54)
                // These calls end the badge node with the same four values that qn.f.x receives
                // for the row below.
                composer.u(false)
                composer.u(true)
                composer.u(false)
                composer.u(false)
            }
            composer.u(false)
            val closeClick = onCloseClick
            if (closeClick != null) {
                val closeModifier = androidx.compose.foundation.a.k(
                    androidx.compose.foundation.layout.a.o(modifierCompanion, 0.0f, 0.0f, horizontalPadding, 0.0f, 11),
                    false, closeClick, 7
                )
                // The close icon is tinted only when tinted is set. Its filter is rebuilt here
                // from the same inputs as the logo's rather than reused from logoFilter.
                val closePainter = o4.U(R.drawable.ic_close_red, composer)
                val closeFilter: l?
                if (tinted) {
                    val tintColor = com.raltevo.android.vhbuildertools.g1.s.f
                    val filter: ColorFilter
                    if (Build.VERSION.SDK_INT >= 29) {
                        filter = colorFilterFactory.a(tintColor, 5)
                    } else {
                        val argb = androidx.compose.ui.graphics.a.s(tintColor)
                        val mode = androidx.compose.ui.graphics.a.u(5)
                        filter = PorterDuffColorFilter(argb, mode)
                    }
                    closeFilter = l(tintColor, 5, filter)
                } else {
                    closeFilter = null
                }
                androidx.compose.foundation.a.d(closePainter, null, closeModifier, closeFilter, composer, 48, 56)
            }
            // This receives false, true, false, false, the same values the badge ends with as four
            // separate u calls.
            com.raltevo.android.vhbuildertools.qn.f.x(composer, false, true, false, false)
        }
    }
}
