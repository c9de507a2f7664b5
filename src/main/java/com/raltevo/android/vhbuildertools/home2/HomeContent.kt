/*
 * Renders a home section for a composer, and the index picks what is drawn. Index 0 makes two e4.b
 * calls and one jo.d.N call, each built from string resources. Any other index wraps a new index-0
 * instance with o4.s and passes it to h.a_3.c. The context held by the instance is only passed on,
 * either to ExternalAppLauncher or to that new instance.
 */
package com.raltevo.android.vhbuildertools.home2

import com.raltevo.android.vhbuildertools.i2.*
import android.content.Context
import androidx.compose.foundation.layout.d
import com.raltevo.android.vhbuildertools.a1.j
import com.raltevo.android.vhbuildertools.navigation.ExternalAppLauncher
import com.raltevo.android.vhbuildertools.g1.s
import com.raltevo.android.vhbuildertools.g1.f
import com.raltevo.android.vhbuildertools.i2.d0
import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.text.l
import com.raltevo.android.vhbuildertools.oi.h
import com.raltevo.android.vhbuildertools.theme.ButtonComponents
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.composables2.u0
import it.nornevel.tag.R
import com.raltevo.android.vhbuildertools.o0.*

class HomeContent(private val context: Context, private val index: Int) :
    Function2<k, Int, Unit> {

    fun renderContent(composer: k, i: Int) {
        // Skip when the composer reports that nothing changed
        if ((i and 0xb) == 2) {
            // The mask 0xb keeps bits 0, 1 and 3. So i = 2 or i = 6 (6 and 0xb = 2) reach the C()
            // check, but i = 3 does not. The composer must be a p, or this cast throws. When C()
            // is true, O() is called and no branch runs.
            val composerImpl = composer as p
            if (composerImpl.C()) {
                composerImpl.O()
                return
            }
        }

        when(index){
            0 ->{
                val modifier = j.b
                val fullWidth = d.g(modifier)
                // The first text passes d0.P and the flag 196656 where the second passes null and
                // 48; both pass l(3).
                e4.b(
                    com.raltevo.android.vhbuildertools.jo.d.C1(R.string.home_monitor_your_trips, composer),
                    fullWidth, 0L, 0L, null, d0.P, null, 0L, null, l(3), 0L, 0, false, 0, 0, null, null,
                    composer, 196656, 0, 130524
                )
                // The second text wraps the d.g result again with a.m, with u0.i in the third
                // position and the trailing 1.
                val paddedWidth = androidx.compose.foundation.layout.a.m(d.g(modifier), 0.0f, u0.i, 1)
                e4.b(
                    com.raltevo.android.vhbuildertools.jo.d.C1(R.string.home_discover_driving_style_unipol, composer),
                    paddedWidth, 0L, 0L, null, null, null, 0L, null, l(3), 0L, 0, false, 0, 0, null, null,
                    composer, 48, 0, 130556
                )
                val buttonText = com.raltevo.android.vhbuildertools.jo.d.C1(R.string.home_go_to_unipol, composer)
                val contentColor = s.f
                // ExternalAppLauncher gets this instance's context and the constant 2, and a new
                // one is built on every call that reaches this line.
                com.raltevo.android.vhbuildertools.jo.d.N(
                    null, buttonText, ButtonComponents.textStyle, contentColor, false,
                    ExternalAppLauncher(context, 2), composer, 3456, 17
                )            }
            else ->{
                // The nested instance always has index 0, so it takes the first branch and the
                // wrapping stops after one level.
                h.a_3.c(
                    o4.s(composer, 1736985451, HomeContent(context, 0)),
                    composer,
                    6
                )
            }
        }
    }

    // Forwards both arguments unchanged, so the instance can be used wherever a Function2<k, Int,
    // Unit> is expected.
    override operator fun invoke(run: k, changed: Int) =
        renderContent(run, changed)
}
