/*
 * Holds two Function2 bodies in one class, chosen by kind. Kind 0 is a composable body that passes
 * a Feedback and HomeViewModel into jo.d.r, with a kind-0 FeedbackScreenLambda capturing the
 * shared state as the result handler. Kind 1 takes a trip uuid and a favorite flag, stores them in
 * the shared pair state, and passes the matching item's index to gl.b with the list state.
 */
package com.raltevo.android.vhbuildertools.screens

import eu.obvavik.lsdk.sampleapp.network.model.feedback.Feedback
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Two compose lambdas merged into one class; [kind] selects which body runs.
 */
class FeedbackSubmitLambda : Lambda<Unit>, Function2<Any?, Any?, Unit> {
    val kind: Int
    val first: Any?
    val second: Any?
    val state: com.raltevo.android.vhbuildertools.o0.h1<*>
    val third: Any?

    constructor(
        scope: com.raltevo.android.vhbuildertools.ln.i0,
        items: com.raltevo.android.vhbuildertools.o0.n3<*>,
        state: com.raltevo.android.vhbuildertools.o0.h1<*>,
        listState: com.raltevo.android.vhbuildertools.z.g0
    ) : super(2) {
        kind = 1
        first = scope
        second = items
        this.state = state
        third = listState
    }

    constructor(
        feedback: Feedback,
        model: HomeViewModel,
        navController: com.raltevo.android.vhbuildertools.z4.k0,
        state: com.raltevo.android.vhbuildertools.o0.h1<*>
    ) : super(2) {
        kind = 0
        first = feedback
        second = model
        third = navController
        this.state = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as com.raltevo.android.vhbuildertools.o0.k
                val changed = (p2 as Number).toInt()
                // Here the mask is 0x0B and the target is 2, so changed = 2 consults C(), while
                // changed = 3 gives 3 and always emits.
                if ((changed and 0x0000000B) == 2 && (composer as com.raltevo.android.vhbuildertools.o0.p).C()) {
                    (composer as com.raltevo.android.vhbuildertools.o0.p).O()
                } else {
                    val action = com.raltevo.android.vhbuildertools.a5.p(third as com.raltevo.android.vhbuildertools.z4.k0, 4)
                    val feedback = first as Feedback
                    val model = second as HomeViewModel
                    // The review limits come from the Feedback, and the result handler is a kind-0
                    // FeedbackScreenLambda capturing model, feedback and state.
                    com.raltevo.android.vhbuildertools.jo.d.r(action, feedback.minRatingReview, feedback.maxCharsReview, FeedbackScreenLambda(model, feedback, state, 0), model.h(), model.i(), composer, 0)
                }
            }
            else -> {
                val tripUuid = p1 as String
                val isFavorite = p2 as Boolean
                val items = second as com.raltevo.android.vhbuildertools.o0.n3<*>
                // Items must be non-null il.a values, since each is cast before b is compared with
                // tripUuid. If none matches, match is null and indexOf returns -1, which is still
                // passed on.
                val match = (items.value as List<*>).firstOrNull {
                    (it as com.raltevo.android.vhbuildertools.il.a).b == tripUuid
                } as com.raltevo.android.vhbuildertools.il.a?
                val index = (items.value as List<*>).indexOf(match)
                (state as com.raltevo.android.vhbuildertools.o0.h1<Any?>).setValue(
                    (state.value as Pair<Any?, Any?>).copy(tripUuid, isFavorite)
                )
                // The scope stored in first receives gl.b built from the list state and the index,
                // for example 2 when the third item matches.
                com.raltevo.android.vhbuildertools.e6.f.J0(first as com.raltevo.android.vhbuildertools.ln.i0, null, null, com.raltevo.android.vhbuildertools.gl.b(third as com.raltevo.android.vhbuildertools.z.g0, index, null), 3)
            }
        }
    }
}
