/*
 * Supplies the title and message of an alert model as composable content, choosing what to draw by
 * the variant fixed at construction. Variant 0 draws the title text and variant 1 the description.
 * Any other value composes Title and Body slots whose content is a new instance of this class with
 * variant 0 and 1 respectively, so the combined case fans out into the two single-text cases.
 * Every branch first checks whether it may skip.
 */
package com.raltevo.android.vhbuildertools.dialogs

import com.raltevo.android.vhbuildertools.pj.AnomalyAlertBannerModel
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory
import com.raltevo.android.vhbuildertools.material.MaterialText
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.oi.ButtonComponents
import com.raltevo.android.vhbuildertools.text.FontWeight
import com.raltevo.android.vhbuildertools.ui3.Modifier
import com.raltevo.android.vhbuildertools.ui3.EMPTY
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ErrorDialogContent(
    private val texts: AnomalyAlertBannerModel,
    private val variant: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        when (variant) {
            // Title text
            0 -> {
                // Skipping is allowed only when the flags masked with 0xb equal 2 and the composer
                // is skipping. For example, p2 = 6 masks to 2 and may skip, while p2 = 3 masks to
                // 3 and always draws.
                if ((p2 and 0xb) == 2) {
                    val composer = p1 as ComposerImpl
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd()
                        return
                    }
                }

                val modifier = androidx.compose.foundation.layout.a.o(Modifier.EMPTY, 0.0f, 0.0f, 0.0f, 12f, 7)
                // The title receives an extra modifier and the title weight, whereas the message
                // branch passes no modifier and uses the body weight.
                MaterialText.Text(
                    texts.title,
                    modifier,
                    0L,
                    0L,
                    null,
                    FontWeight.TitleWeight,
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
                    p1,
                    196656,
                    0,
                    131036
                )
            }

            // Message text
            1 -> {
                if ((p2 and 0xb) == 2) {
                    val composer = p1 as ComposerImpl
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd()
                        return
                    }
                }

                MaterialText.Text(
                    texts.description,
                    null,
                    0L,
                    0L,
                    null,
                    FontWeight.BodyWeight,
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
                    p1,
                    196608,
                    0,
                    131038
                )
            }

            // Title and message slots
            else -> {
                if ((p2 and 0xb) == 2) {
                    val composer = p1 as ComposerImpl
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd()
                        return
                    }
                }

                val components = ButtonComponents.INSTANCE
                // Each slot's content is wrapped under its own fixed key, so the title and body
                // lambdas keep separate identities in the composition.
                components.Title(
                    ComposableLambdaFactory.composableLambda(
                        p1,
                        1027901168,
                        ErrorDialogContent(texts, 0)
                    ),
                    p1,
                    6
                )

                // The body slot is composed after the title, so the description follows it inside
                // the same parent.
                components.Body(
                    ComposableLambdaFactory.composableLambda(
                        p1,
                        1583042796,
                        ErrorDialogContent(texts, 1)
                    ),
                    p1,
                    6
                )
            }
        }
    }
}
