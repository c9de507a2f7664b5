/*
 * Shows one of eleven contents chosen by variant, each given the composer. Ten branches forward
 * value with its lowest bit set to a separate function; only variant 3 draws here, rendering text
 * from jo.d.C1(value, composer) and reading flags.
 */
package com.raltevo.android.vhbuildertools.zh

import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.v1.d1
import com.raltevo.android.vhbuildertools.config2.n0
import com.raltevo.android.vhbuildertools.o0.*

class ScreenContentComposable(
    private val value: Int,
    private val variant: Int,
) : (com.raltevo.android.vhbuildertools.o0.k, Int) -> Unit {
    override fun invoke(composer: com.raltevo.android.vhbuildertools.o0.k, flags: Int) {
        drawScreen(composer, flags)
    }

    // flags is read only by variant 3; every other branch passes value or 1, so value 4 becomes 5
    // and 5 stays 5.
    private fun drawScreen(composer: com.raltevo.android.vhbuildertools.o0.k, flags: Int) {
        // Negative variants and any above 9 fall to the last branch, e6.f.o, while variant 0 uses
        // e6.f.p.
        when (variant) {
            0 -> com.raltevo.android.vhbuildertools.e6.f.p(
                composer,
                com.raltevo.android.vhbuildertools.nb.b.D(value or 1)
            )

            1 -> com.raltevo.android.vhbuildertools.jo.l.f(
                composer,
                com.raltevo.android.vhbuildertools.nb.b.D(value or 1)
            )

            2 -> com.raltevo.android.vhbuildertools.jo.l.g(
                composer,
                com.raltevo.android.vhbuildertools.nb.b.D(value or 1)
            )

            3 -> {
                // Skip when nothing changed and the composer allows skipping.
                if ((flags and 0xb) == 2) {
                    val skipping = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (skipping.C()) {
                        skipping.O()
                        return
                    }
                }
                // The base modifier goes through a.o with 16f and 8f as the first two numbers and
                // zeros after.
                val padded = androidx.compose.foundation.layout.a.o(
                    com.raltevo.android.vhbuildertools.a1.j.b,
                    16f,
                    8f,
                    0f,
                    0f,
                    12
                )
                // Here value feeds jo.d.C1 instead of being forwarded as an int; besides composer,
                // only the C1 result and padded vary, and every other argument is fixed.
                e4.b(
                    com.raltevo.android.vhbuildertools.jo.d.C1(value, composer),
                    padded,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131068
                )
            }

            // Variants 4 through 9 each make one call with the composer and value or 1; none of
            // them reads flags.
            4 -> n0.f(composer, com.raltevo.android.vhbuildertools.nb.b.D(value or 1))
            5 -> n0.u(composer, com.raltevo.android.vhbuildertools.nb.b.D(value or 1))
            6 -> d1.F(composer, com.raltevo.android.vhbuildertools.nb.b.D(value or 1))
            7 -> com.raltevo.android.vhbuildertools.k9.a.Z(
                composer,
                com.raltevo.android.vhbuildertools.nb.b.D(value or 1)
            )

            8 -> d1.O(composer, com.raltevo.android.vhbuildertools.nb.b.D(value or 1))
            9 -> com.raltevo.android.vhbuildertools.k9.a.O(
                composer,
                com.raltevo.android.vhbuildertools.nb.b.D(value or 1)
            )

            else -> com.raltevo.android.vhbuildertools.e6.f.o(
                composer,
                com.raltevo.android.vhbuildertools.nb.b.D(value or 1)
            )
        }
    }
}
