/*
 * Draws a button's content: an optional leading icon, the label and an optional trailing icon, all
 * tinted by one enabled flag. invoke makes a fixed sequence of calls on the composer object. First
 * come the U markers and X. Next is either n or i0, then k9.a.W0 for the policy built by h1.a and
 * for the local map, then the key hash. The children follow, and qn.f.x closes the sequence. The
 * label is drawn by a ContentLambda block, which e4.a receives together with textStyle.
 */
package com.raltevo.android.vhbuildertools.ci

import com.raltevo.android.vhbuildertools.a1.j
import com.raltevo.android.vhbuildertools.a1.m
import com.raltevo.android.vhbuildertools.d2.j0
import com.raltevo.android.vhbuildertools.k1.g0
import com.raltevo.android.vhbuildertools.ln.n0
import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.m0.s0
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.n2
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.o0.s1
import com.raltevo.android.vhbuildertools.t1.k0
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.composablelambda.n
import com.raltevo.android.vhbuildertools.lambdas2.h1
import com.raltevo.android.vhbuildertools.ci.ButtonColors
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

// Row with an optional leading icon, the label and an optional trailing icon
class LeadingIconLayout(
    @JvmField val hasPadding: Boolean,
    @JvmField val leadingIcon: Int?,
    @JvmField val contentFlags: Int,
    @JvmField val textColor: Boolean,
    @JvmField val o365ButtonColors: ButtonColors,
    @JvmField val textStyle: j0?,
    @JvmField val trailingIcon: Int?,
    @JvmField val uppercase: Boolean,
    @JvmField val label: String?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    // obj is not read; obj2 is cast to k and obj3 carries the flag word. With mask 81, obj3 = 16
    // gives 16, so O() is called instead of drawing when C() is also true; obj3 = 17 gives 17 and
    // everything is drawn.
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        val kVar = obj2 as k
        if (((obj3 as Number).toInt() and 81) == 16 && (kVar as p).C()) {
            (kVar as p).O()
        } else {
            val modifier: m = j.b
            // Padding comes only from d.g when hasPadding is true; the icon modifiers below start
            // from the bare j.b instead.
            val rowModifier: m = if (hasPadding) androidx.compose.foundation.layout.d.g(modifier) else modifier
            val arrangement: com.raltevo.android.vhbuildertools.y.g = com.raltevo.android.vhbuildertools.y.k.e
            val alignment: com.raltevo.android.vhbuildertools.a1.e = com.raltevo.android.vhbuildertools.uo.c.U
            val composer = kVar as p
            composer.U(693286680)
            val measurePolicy: k0 = h1.a(arrangement, alignment, composer)
            composer.U(-1323940314)
            val compositeKeyHash = composer.P
            val localMap: s1 = composer.o()
            val constructor: com.raltevo.android.vhbuildertools.x0.j = com.raltevo.android.vhbuildertools.v1.h.b
            val materialized: n = androidx.compose.ui.layout.a.l(rowModifier)
            // Precondition: composer.a_3 must be an o0.d, otherwise n0.D() runs and the call ends
            // with a NullPointerException.
            if (composer.a_3 !is com.raltevo.android.vhbuildertools.o0.d) {
                n0.D()
                throw NullPointerException()
            }
            composer.X()
            if (composer.O) {
                composer.n(constructor)
            } else {
                composer.i0()
            }
            com.raltevo.android.vhbuildertools.k9.a.W0(composer, measurePolicy, com.raltevo.android.vhbuildertools.v1.h.f)
            com.raltevo.android.vhbuildertools.k9.a.W0(composer, localMap, com.raltevo.android.vhbuildertools.v1.h.e)
            val setCompositeKeyHash: g0 = com.raltevo.android.vhbuildertools.v1.h.i
            // The value read from composer.P earlier goes to qn.f.s only while O is set or when
            // E() returns a different value; with O false and an equal value, that call is
            // skipped.
            if (composer.O || composer.E() != compositeKeyHash) {
                com.raltevo.android.vhbuildertools.qn.f.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            com.raltevo.android.vhbuildertools.qn.f.u(0, materialized, n2(composer), composer, 2058660585, 1081871098)
            // A null leadingIcon or trailingIcon just leaves that icon out, while the label is
            // always emitted.
            val leadingIconRes = leadingIcon
            val enabled = textColor
            val colors = o365ButtonColors
            if (leadingIconRes != null) {
                // Both icons use the text colour when enabled and the disabled one otherwise, the same choice made for the
                // label.
                s0.b(o4.U(leadingIconRes, composer), "leadingIcon", androidx.compose.foundation.layout.a.o(modifier, 0.0f, 0.0f, 8.0f, 0.0f, 11), if (enabled) colors.text else colors.textDisabled, composer, 432, 0)
            }
            composer.u(false)
            // textColor becomes ContentLambda's colour switch, and uppercase goes into the
            // parameter that class calls textStyle, which it forwards as the uppercase flag of
            // OnBoardingLambda.
            val textContent: n = o4.s(composer, -55719227, ContentLambda(enabled, colors, uppercase, label))
            // Shifts the caller's flag word right by 27, keeps bits 1 to 3 and adds 48:
            // contentFlags = 0x10000000 gives 2 after the shift and mask, so textFlags = 50.
            val textFlags = ((contentFlags shr 27) and 14) or 48
            e4.a(textStyle, textContent, composer, textFlags)
            val trailingIconRes = trailingIcon
            if (trailingIconRes != null) {
                s0.b(o4.U(trailingIconRes, composer), "leadingIcon", androidx.compose.foundation.layout.a.o(modifier, 8.0f, 0.0f, 0.0f, 0.0f, 14), if (enabled) colors.text else colors.textDisabled, composer, 432, 0)
            }
            com.raltevo.android.vhbuildertools.qn.f.x(composer, false, true, false, false)
        }
        return Unit
    }
}
