/*
 * A composable function object with two layouts chosen by variant. Variant 0 shows the string
 * resource destinationResId through e4.b. Any other variant calls n0.w with the Surface color and
 * content built from a new variant-0 instance. Both branches may first skip when the composer
 * allows it, and invoke just forwards to renderContent.
 */
package com.raltevo.android.vhbuildertools.onboarding2

import com.raltevo.android.vhbuildertools.i2.*
import com.raltevo.android.vhbuildertools.a1.j
import com.raltevo.android.vhbuildertools.i2.d0
import com.raltevo.android.vhbuildertools.jo.d
import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.theme.ColorSchemeTokens
import com.raltevo.android.vhbuildertools.config2.n0
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.o0.*

class OnboardingContentLambda(
    val destinationResId: Int,
    val destinationResId2: Int,
    val variant: Int,
) : Function2<k, Int, Unit> {
    fun renderContent(composer: k, changed: Int) {
        when (variant) {
            0 -> {
                // Nothing changed and the composer allows skipping.
                if ((changed and 0xb) == 2) {
                    // With changed = 6, 6 and 0xb gives 2, so this check runs too; with changed =
                    // 4 it gives 0 and the text is always drawn. A composer that is not a p fails
                    // at the cast.
                    val composerImpl = composer as p
                    if (composerImpl.C()) {
                        composerImpl.O()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.layout.a.l(j.b, 8f, 12f)
                val id = this.destinationResId
                val fontWeight = d0.N
                e4.b(
                    d.C1(id, composer),
                    modifier,
                    0L,
                    0L,
                    null,
                    fontWeight,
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
                    196656,
                    0,
                    131036,
                )
            }
            else -> {
                // Nothing changed and the composer allows skipping.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as p
                    if (composerImpl.C()) {
                        composerImpl.O()
                        return
                    }
                }
                // The nested instance copies both resource ids and fixes variant to 0, so the
                // content inside is the variant-0 text.
                n0.w(
                    ColorSchemeTokens.Surface,
                    o4.s(
                        composer,
                        268033969,
                        OnboardingContentLambda(this.destinationResId, this.destinationResId2, 0),
                    ),
                    composer,
                    54,
                )
            }
        }
    }

    // Calling through Function2 and calling renderContent directly give the same result.
    override fun invoke(composer: k, changed: Int) {
        renderContent(composer, changed)
    }
}
