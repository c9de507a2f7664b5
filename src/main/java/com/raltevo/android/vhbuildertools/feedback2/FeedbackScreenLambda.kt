/*
 * Holds the arguments for BatteryOnboardingComposables.FeedbackDialog. When invoked with a k and
 * an Int, it forwards the stored dismiss callback, title and message resource ids, content
 * callback, and title and message texts to that dialog.
 */
package com.raltevo.android.vhbuildertools.feedback2

import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.o0.k
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class FeedbackScreenLambda(
    val onDismiss: Function0<Unit>,
    val titleResId: Int,
    val messageResId: Int,
    val content: Function3<Int, String, Boolean, Unit>,
    val title: String,
    val message: String,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<k, Int, Unit> {

    override fun invoke(p1: k, p2: Int) {
        // The k argument is passed after the message, and changedFlags goes through nb.b.D with
        // its lowest bit set, so flags of 4 become 5.
        BatteryOnboardingComposables.FeedbackDialog(
            onDismiss,
            titleResId,
            messageResId,
            content,
            title,
            message,
            p1,
            com.raltevo.android.vhbuildertools.nb.b.D(changedFlags or 1)
        )
    }
}
