/*
 * Renders a pairing section title held as an f. Index 0 passes titleText to e4.c with a padded j.b
 * modifier and d0.M. Any other index wraps a new index-0 PairingSection through o4.s with
 * -463994460 and hands it to h.a_3.c. invoke forwards straight to renderContent.
 */
package com.raltevo.android.vhbuildertools.tagstatus

import com.raltevo.android.vhbuildertools.i2.*
import com.raltevo.android.vhbuildertools.a1.j
import com.raltevo.android.vhbuildertools.d2.f
import com.raltevo.android.vhbuildertools.i2.d0
import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.text.l
import com.raltevo.android.vhbuildertools.oi.h
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.composables2.u0
import com.raltevo.android.vhbuildertools.o0.*

class PairingSection(val titleText: f, val index: Int) : Function2<k, Int, Unit> {

    fun renderContent(composer: k, i: Int) {
        // Skip when the composer reports that nothing changed
        if ((i and 0xb) == 2) {
            // As with the other mask tests, i = 2 or 6 reaches the C() check and i = 3 does not. A
            // true result calls O() and returns before titleText is used.
            val composerImpl = composer as p
            if (composerImpl.C()) {
                composerImpl.O()
                return
            }
        }
        // The else branch gives the nested instance index 0 and the same titleText, so the wrapped
        // content is always the e4.c text and the nesting goes only one level deep.
        when(index){
            0 -> {
                val padded = androidx.compose.foundation.layout.a.m(j.b, u0.i, 0.0f, 2
                )
                val weight = d0.M
                e4.c(
                    titleText, padded, 0L, 0L, null, weight, null, 0L, null, l(3), 0L, 0,
                    false, 0, 0, null, null, null, composer, 196656, 0, 261596
                )
            }
            else -> h.a_3.c(o4.s(composer, -463994460, PairingSection(titleText, 0)),
                composer,
                6
            )
        }

    }
    override operator fun invoke(run: k, changed: Int) =
        renderContent(run, changed)
}
