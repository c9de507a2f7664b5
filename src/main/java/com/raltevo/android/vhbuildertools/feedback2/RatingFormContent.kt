/*
 * Draws the body of a star-rating feedback form as a composable lambda that takes an x0, the
 * composer k (used as p) and change flags. The content is a padded column holding a header, a row
 * of five clickable stars, a comment field shown only for a chosen rating below maxStars, and a
 * centered send button. The stars write selectedStars, the field writes commentText and
 * sendingState, and the button reads all three. A selectedStars value of -1 counts as no rating:
 * every star stays empty, the comment field is hidden and the button is disabled.
 */
package com.raltevo.android.vhbuildertools.feedback2

import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import com.raltevo.android.vhbuildertools.a1.j
import com.raltevo.android.vhbuildertools.composables2.Dimens
import com.raltevo.android.vhbuildertools.g1.s
import com.raltevo.android.vhbuildertools.g1.b
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.o0.f1
import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.n2
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.qn.f
import com.raltevo.android.vhbuildertools.u.l
import com.raltevo.android.vhbuildertools.ui3.ComposeExtensions
import com.raltevo.android.vhbuildertools.v1.h
import com.raltevo.android.vhbuildertools.lambda2.a2
import com.raltevo.android.vhbuildertools.lambdas2.t1
import com.raltevo.android.vhbuildertools.lambdas2.v
import com.raltevo.android.vhbuildertools.lambdas2.x0
import it.nornevel.tag.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class RatingFormContent(
    val maxStars: Int,
    val commentText: h1<String>,
    val commentMaxLength: Int,
    val sendingState: h1<Boolean>,
    val lineLimit: Int,
    val selectedStars: f1,
    val onSubmit: Function3<Int, String, Boolean, Unit>,
    val context: Context,
    val onClose: Function0<Unit>
) : Lambda<Unit>(3), Function3<x0, k, Int, Unit> {

    override fun invoke(p1: x0, p2: k, changed: Int) {
        // When bits 1 to 3 of changed are all clear, a value is filled in from g(p1): 4 if it
        // returns true, otherwise 2. For example, changed 0 with g returning false gives 2.
        val localChanged = if ((changed and 0xE) == 0) changed or (if ((p2 as p).g(p1)) 4 else 2) else changed
        // The body is skipped only when the masked flags equal 18 and C() returns true, and in
        // that case O() is called instead. With localChanged 2 the mask gives 2, so the body runs.
        if ((localChanged and 0x5B) != 18 || !(p2 as p).C()) {
            val companion = j.b
            val baseModifier = androidx.compose.foundation.a.n(
                ComposeExtensions.composed(companion, a2.a, l(10)),
                androidx.compose.foundation.a.l(p2)
            )
            val modField = androidx.compose.foundation.layout.a.j(
                androidx.compose.foundation.layout.a.l(baseModifier, Dimens.contentHorizontalPadding, Dimens.contentVerticalPadding),
                p1
            )
            val localComposer = p2 as p

            // Column
            localComposer.U(-483455358)
            val columnPolicy = v.a(
                com.raltevo.android.vhbuildertools.y.k.c,
                com.raltevo.android.vhbuildertools.uo.c.W,
                localComposer
            )
            localComposer.U(-1323940314)
            val columnKeyHash = localComposer.P
            val columnLocals = localComposer.o()
            val nodeFactory = h.b
            val columnContent = androidx.compose.ui.layout.a.l(modField)
            // The applier check is made once here and reused for the row. If a is not an o0.d,
            // ln.n0.D() runs and a NullPointerException is thrown, so nothing below executes.
            val validApplier = localComposer.a is com.raltevo.android.vhbuildertools.o0.d
            if (!validApplier) {
                com.raltevo.android.vhbuildertools.ln.n0.D()
                throw NullPointerException()
            }
            localComposer.X()
            if (localComposer.O) {
                localComposer.n(nodeFactory)
            } else {
                localComposer.i0()
            }
            val setMeasurePolicy = h.f
            com.raltevo.android.vhbuildertools.k9.a.W0(localComposer, columnPolicy, setMeasurePolicy)
            val setLocals = h.e
            com.raltevo.android.vhbuildertools.k9.a.W0(localComposer, columnLocals, setLocals)
            val setKeyHash = h.i
            // f.s writes the key hash only on the O path or when E() differs from the P value read
            // before the node was set up.
            if (localComposer.O || localComposer.E() != columnKeyHash) {
                f.s(columnKeyHash, localComposer, columnKeyHash, setKeyHash)
            }
            f.t(0, columnContent, n2(localComposer), localComposer, 2058660585)
            com.raltevo.android.vhbuildertools.v9.n0.w(s.b, FeedbackComposableSingletons.headerTitle, localComposer, 54)
            ComposeExtensions.MediumVerticalSpacer(Dimens, localComposer, 6)
            com.raltevo.android.vhbuildertools.v9.n0.w(
                com.raltevo.android.vhbuildertools.oi.b.c,
                FeedbackComposableSingletons.headerSubtitle,
                localComposer,
                54
            )
            ComposeExtensions.LargeVerticalSpacer(Dimens, localComposer, 6)

            // Row of stars
            val rowModifier = androidx.compose.foundation.layout.d.g(companion)
            val rowArrangement = com.raltevo.android.vhbuildertools.y.k.e
            localComposer.U(693286680)
            val rowPolicy = com.raltevo.android.vhbuildertools.y.h1.a(
                rowArrangement,
                com.raltevo.android.vhbuildertools.uo.c.T,
                localComposer
            )
            localComposer.U(-1323940314)
            val rowKeyHash = localComposer.P
            val rowLocals = localComposer.o()
            val rowContent = androidx.compose.ui.layout.a.l(rowModifier)
            // Reuses the column's applier result, so the composer's a is not checked a second
            // time.
            if (!validApplier) {
                com.raltevo.android.vhbuildertools.ln.n0.D()
                throw NullPointerException()
            }
            localComposer.X()
            if (localComposer.O) {
                localComposer.n(nodeFactory)
            } else {
                localComposer.i0()
            }
            com.raltevo.android.vhbuildertools.k9.a.W0(localComposer, rowPolicy, setMeasurePolicy)
            com.raltevo.android.vhbuildertools.k9.a.W0(localComposer, rowLocals, setLocals)
            if (localComposer.O || localComposer.E() != rowKeyHash) {
                f.s(rowKeyHash, localComposer, rowKeyHash, setKeyHash)
            }
            f.u(0, rowContent, n2(localComposer), localComposer, 2058660585, 988257444)
            // An E() result identical to M, or a change reported by g, leads to a new handler
            // being created and passed to g0. Otherwise the E() result itself is used as the
            // handler.
            val empty = com.raltevo.android.vhbuildertools.io.k.M
            // Draws five stars numbered 1 to 5, whatever value maxStars holds.
            for (star in 1 until 6) {
                val starModifier = androidx.compose.foundation.layout.a.m(companion, Dimens.starHorizontalPadding, 0.0f, 2)
                val starKey: Int? = star
                localComposer.U(511388516)
                val ratingChanged = localComposer.g(selectedStars)
                // Kotlin's or does not short-circuit, so g runs for both selectedStars and the
                // star key on every pass.
                val anyChanged = localComposer.g(starKey) or ratingChanged
                var onStarClick = localComposer.E()
                if (anyChanged || onStarClick === empty) {
                    // Tapping star 3 sets selectedStars to 3.
                    onStarClick = { selectedStars.intValue = star }
                    localComposer.g0(onStarClick)
                }
                localComposer.u(false)
                @Suppress("UNCHECKED_CAST")
                val clickModifier = androidx.compose.foundation.a.k(starModifier, false, onStarClick as () -> Unit, 1)
                // With selectedStars at 3, stars 1 to 3 use star_yellow and stars 4 and 5 use
                // star_empty. At -1, all five use star_empty.
                androidx.compose.foundation.a.d(
                    com.raltevo.android.vhbuildertools.v9.o4.U(
                        if (star <= BatteryOnboardingComposables.getIntValue(selectedStars)) R.drawable.star_yellow else R.drawable.star_empty,
                        localComposer
                    ),
                    null,
                    clickModifier,
                    null,
                    localComposer,
                    48,
                    120
                )
            }
            f.x(localComposer, false, false, true, false)
            localComposer.u(false)

            // Comment section, shown for ratings below the threshold
            localComposer.U(988258111)
            val rating = BatteryOnboardingComposables.getIntValue(selectedStars)
            // With maxStars 5, a rating of 3 shows the comment section, while a rating of 5 or -1
            // hides it.
            if (rating < maxStars && BatteryOnboardingComposables.getIntValue(selectedStars) != -1) {
                ComposeExtensions.SmallVerticalSpacer(Dimens, localComposer, 6)
                com.raltevo.android.vhbuildertools.v9.n0.w(s.b, FeedbackComposableSingletons.lowRatingTitle, localComposer, 54)
                ComposeExtensions.MediumVerticalSpacer(Dimens, localComposer, 6)
                com.raltevo.android.vhbuildertools.v9.n0.w(
                    com.raltevo.android.vhbuildertools.oi.b.c,
                    FeedbackComposableSingletons.lowRatingSubtitle,
                    localComposer,
                    54
                )
                ComposeExtensions.ExtraSmallVerticalSpacer(Dimens, localComposer, 6)
                val comment = commentText.value
                val commentFieldHeight = 160f
                // Text changes go through a StateUpdater over commentText. It is rebuilt only when
                // g reports that commentText changed or when E() returns M. The sendingState
                // handler below is built the same way.
                localComposer.U(1157296644)
                val textChanged = localComposer.g(commentText)
                var onCommentChange = localComposer.E()
                if (textChanged || onCommentChange === empty) {
                    onCommentChange = com.raltevo.android.vhbuildertools.f0.StateUpdater(commentText as h1<Any?>, 5)
                    localComposer.g0(onCommentChange)
                }
                localComposer.u(false)
                val label = FeedbackComposableSingletons.commentLabel
                localComposer.U(1157296644)
                val stateChanged = localComposer.g(sendingState)
                var onStateChange = localComposer.E()
                if (stateChanged || onStateChange === empty) {
                    onStateChange = com.raltevo.android.vhbuildertools.f0.StateUpdater(sendingState as h1<Any?>, 6)
                    localComposer.g0(onStateChange)
                }
                localComposer.u(false)
                // Only bits 7 to 9 of lineLimit reach the last flag word: the value is shifted
                // left by 6, masked with 0xE000 and merged with 0x30C00. So lineLimit 1 gives
                // 0x30C00, and lineLimit 128 gives 0x32C00.
                @Suppress("UNCHECKED_CAST")
                com.raltevo.android.vhbuildertools.jo.d.J(
                    comment,
                    onCommentChange as (String) -> Unit,
                    null,
                    false,
                    false,
                    null,
                    label,
                    null,
                    0.0f,
                    null,
                    0.0f,
                    null,
                    null,
                    false,
                    false,
                    null,
                    null,
                    null,
                    false,
                    0,
                    0,
                    null,
                    null,
                    false,
                    commentMaxLength,
                    commentFieldHeight,
                    onStateChange as (Boolean) -> Unit,
                    localComposer,
                    1572864,
                    100663296,
                    ((lineLimit shl 6) and 0xE000) or 0x30C00,
                    8126396
                )
            }
            // Runs on both paths of the rating check, matching the U call made before that check.
            localComposer.u(false)
            ComposeExtensions.MediumVerticalSpacer(Dimens, localComposer, 6)
            val buttonText = BatteryOnboardingComposables.stringResource(R.string.button_send, localComposer)
            val centerHorizontally = com.raltevo.android.vhbuildertools.uo.c.X
            // The button is enabled only when a rating is chosen and sendingState is false; for
            // example, rating 4 while not sending. Its click runs a ReviewRequestLambda that holds
            // maxStars, onSubmit, context, selectedStars, commentText and onClose.
            com.raltevo.android.vhbuildertools.jo.d.K(
                HorizontalAlignElement(centerHorizontally),
                buttonText,
                BatteryOnboardingComposables.getIntValue(selectedStars) != -1 && !sendingState.value,
                null,
                null,
                false,
                null,
                null,
                com.raltevo.android.vhbuildertools.lambdas4.ReviewRequestLambda(maxStars, onSubmit, context, selectedStars, commentText, onClose as () -> Unit),
                localComposer,
                0,
                248
            )
            f.x(localComposer, false, true, false, false)
        } else {
            (p2 as p).O()
        }
    }
}
