/*
 * Provides shared composable pieces for the tag pairing screens, each chosen by the index of one
 * of eighteen companion instances. For indices 0 to 16, invoke casts its arguments to a composer k
 * and an Int and routes them to renderContent. renderContent then emits text from string
 * resources, h.a_3 card calls, navigation buttons, an icon, a surface or field content. Index 17
 * never renders through invoke; it returns a Boolean equality result instead, which is why the
 * return type is Any.
 */
package com.raltevo.android.vhbuildertools.tagstatus

import com.raltevo.android.vhbuildertools.i2.*
import com.raltevo.android.vhbuildertools.a1.j
import com.raltevo.android.vhbuildertools.i2.d0
import com.raltevo.android.vhbuildertools.m0.a0
import com.raltevo.android.vhbuildertools.m0.a
import com.raltevo.android.vhbuildertools.m0.c0
import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.m0.t2
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.o3
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.text.l
import com.raltevo.android.vhbuildertools.oi.h
import com.raltevo.android.vhbuildertools.tagstatus.d
import com.raltevo.android.vhbuildertools.tagstatus.e
import com.raltevo.android.vhbuildertools.tagstatus.f
import com.raltevo.android.vhbuildertools.tagstatus.g
import com.raltevo.android.vhbuildertools.config2.n0
import com.raltevo.android.vhbuildertools.components.CommonComposables
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.composables2.u0
import it.nornevel.tag.R
import com.raltevo.android.vhbuildertools.o0.*

class PairingContent(private val index: Int) : Function2<Any?, Any?, Any> {

    // j.b is read before the skip check so several branches can share it. A skipped call emits
    // nothing, whatever the index.
    fun renderContent(composer: k, i: Int) {
        val modifier = j.b
        // Skip when the composer reports that nothing changed
        if ((i and 0xb) == 2) {
            // The composer must be a p, or this cast throws whenever the mask test passes.
            val composerImpl = composer as p
            if (composerImpl.C()) {
                composerImpl.O()
                return
            }
        }

        // The else branch serves index 16 (SCREEN_CONTENT). It also serves index 17 if
        // renderContent is called directly, since only invoke diverts 17 to the comparison.
        when(index) {
            0 -> {
                // Branches 0, 3, 5, 6, 8 and 10 all call e4.b with a string resource. They differ
                // in modifier, in the sixth argument (d0.M, d0.P or null), in the tenth (l(3),
                // l(5) or null) and in the trailing flags.
                val fullWidth = androidx.compose.foundation.layout.d.g(modifier)
                e4.b(
                    com.raltevo.android.vhbuildertools.jo.d.C1(R.string.tag_pairing_success_thanks_body_call_center, composer),
                    fullWidth, 0L, 0L, null, d0.M, null, 0L, null, l(3),
                    0L, 0, false, 0, 0, null, null, composer, 196656, 0, 130524
                )
            }

            // Branches 1, 4 and 9 differ only in what they hand to h.a_3: d.f_3 and f.d go to c,
            // while e.b_3 goes to d.
            1 -> h.a_3.c(d.f_3, composer, 6)
            // Branches 2 and 13 make the identical navigationButton call, so DEFAULT_PANEL and
            // SECOND_DEFAULT_PANEL render the same thing.
            2 -> CommonComposables.navigationButton(null, null, null, false, composer, 0, 15)
            3 -> {
                val padded = androidx.compose.foundation.layout.a.m(
                    modifier,
                    com.raltevo.android.vhbuildertools.pi.d.d_3,
                    0.0f,
                    2
                )
                e4.b(
                    com.raltevo.android.vhbuildertools.jo.d.C1(R.string.tag_recovery_success_body, composer),
                    padded, 0L, 0L, null, d0.P, null, 0L, null, l(3),
                    0L, 0, false, 0, 0, null, null, composer, 196656, 0, 130524
                )
            }

            4 -> h.a_3.d(e.b_3, composer, 6)
            // Branches 5, 6 and 8 pass null where branch 0 passes a modifier, with 196608 in place
            // of 196656. Branch 8 also passes null instead of l(3), with 131038 as its last flag.
            5 -> e4.b(
                com.raltevo.android.vhbuildertools.jo.d.C1(
                    R.string.tag_pairing_list_device_not_found_title,
                    composer
                ),
                null, 0L, 0L, null, d0.P, null, 0L, null, l(3),
                0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130526
            )
            6 -> e4.b(
                com.raltevo.android.vhbuildertools.jo.d.C1(
                    R.string.tag_pairing_list_device_not_found_description,
                    composer
                ),
                null, 0L, 0L, null, d0.M, null, 0L, null, l(3),
                0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130526
            )
            7 -> {
                // The same h.a_3 object gets c with f.a, then e6.f.u(u0.a) runs, then c gets
                // f.b_3; the three calls always run in that order.
                val card = h.a_3
                card.c(f.a, composer, 6)
                com.raltevo.android.vhbuildertools.e6.f.u(u0.a, composer, 6)
                card.c(f.b_3, composer, 6)
            }
            8 -> e4.b(
                com.raltevo.android.vhbuildertools.jo.d.C1(
                    R.string.tag_pairing_list_device_not_found_button,
                    composer
                ), null, 0L, 0L, null, d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608,
                0, 131038
            )
            9 -> h.a_3.c(f.d, composer, 6)
            10 -> {
                val fullWidth = androidx.compose.foundation.layout.d.g(modifier)
                val horizontal = u0.h
                // The horizontal padding u0.h is applied to both sides, and u0.o is used for the
                // bottom edge.
                val padded = androidx.compose.foundation.layout.a.o(fullWidth, horizontal, 0.0f, horizontal, u0.o, 2)
                e4.b(
                    com.raltevo.android.vhbuildertools.jo.d.C1(R.string.tag_pairing_list_serial_example, composer),
                    padded, 0L, 0L, null, null, null, 0L, null,
                    l(5), 0L, 0, false, 0, 0, null, null, composer, 48, 0,
                    130556
                )
            }
            11 -> n0.w(
                com.raltevo.android.vhbuildertools.oi.d.c,
                g.a,
                composer,
                54
            )
            // The icon comes from o4.U applied to R.drawable.ic_red_arrow, and it is passed with a
            // null second argument.
            12 -> androidx.compose.foundation.a.d(
                o4.U(R.drawable.ic_red_arrow, composer), null, null, null,
                composer, 48, 124
            )
            13 -> CommonComposables.navigationButton(null, null, null, false, composer, 0, 15)
            14 -> com.raltevo.android.vhbuildertools.e6.f.o(composer, 0)
            15 -> {
                val fillElement = androidx.compose.foundation.layout.d.c_3
                val colorLocal: o3 = c0.a_3
                // The composer is cast to p so that l can read colorLocal. The result must be an
                // a0 whose a() supplies the third argument; any other type throws
                // ClassCastException.
                t2.a(
                    fillElement, null, ((composer as p).l(colorLocal) as a0).a(), 0L, 0.0f, 0.0f,
                    null, com.raltevo.android.vhbuildertools.ym.a.a, composer, 12582918, 122
                )
            }
            else ->
                com.raltevo.android.vhbuildertools.oi.j.a(false, false,
                    com.raltevo.android.vhbuildertools.ym.a.b_3, composer, 384, 3
                )
        }
    }

    // For indices 0 to 16, run must be a k and changed a Number. For example, EQUALITY.invoke(1,
    // 1) returns true, but EQUALITY.invoke(1, 1L) returns false because a boxed Integer does not
    // equal a Long. Widen 0..16 whenever a render index is added, or the new index will compare
    // instead of render.
    override operator fun invoke(run: Any?, changed: Any?): Any {
        // The last instance compares its two arguments instead of rendering
        return when (index) {
            in 0..16 -> {
                renderContent(run as k, (changed as Number).toInt())
                Unit
            }
            else -> run == changed
        }
    }

    // Each @JvmField constant is one shared instance per index, exposed as a static field. Since
    // index is its only state, the same object can be reused across calls.
    companion object {
        @JvmField val CALL_CENTER_BODY = PairingContent(0)
        @JvmField val PRIMARY_CARD = PairingContent(1)
        @JvmField val DEFAULT_PANEL = PairingContent(2)
        @JvmField val RECOVERY_SUCCESS_BODY = PairingContent(3)
        @JvmField val ALTERNATE_CARD = PairingContent(4)
        @JvmField val DEVICE_NOT_FOUND_TITLE = PairingContent(5)
        @JvmField val DEVICE_NOT_FOUND_DESCRIPTION = PairingContent(6)
        @JvmField val STACKED_CARDS = PairingContent(7)
        @JvmField val DEVICE_NOT_FOUND_BUTTON = PairingContent(8)
        @JvmField val SECONDARY_CARD = PairingContent(9)
        @JvmField val SERIAL_EXAMPLE = PairingContent(10)
        @JvmField val SERIAL_NUMBER_FIELD = PairingContent(11)
        @JvmField val RED_ARROW_ICON = PairingContent(12)
        @JvmField val SECOND_DEFAULT_PANEL = PairingContent(13)
        @JvmField val STANDALONE_CONTENT = PairingContent(14)
        @JvmField val FULL_SCREEN_SURFACE = PairingContent(15)
        @JvmField val SCREEN_CONTENT = PairingContent(16)
        @JvmField val EQUALITY = PairingContent(17)
    }
}
