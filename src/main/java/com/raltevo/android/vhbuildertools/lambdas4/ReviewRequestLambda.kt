/*
 * A zero-argument lambda that either builds a view holder and returns its layout node, or checks a
 * battery level against a threshold. Both public constructors feed one private constructor, which
 * keeps their arguments in untyped fields tagged by kind, and invoke casts them back according to
 * that tag. On the level path the setter always runs, with a flag saying whether the level fell
 * short, and only a level at or above the minimum also requests a review flow.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.lambdas4

import android.content.Context
import android.view.View
import com.google.android.play.core.review.ReviewManagerFactory
import com.raltevo.android.vhbuildertools.feedback2.PlayCoreDialogListener
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.IntState
import com.raltevo.android.vhbuildertools.o0.MutableState
import com.raltevo.android.vhbuildertools.v1.Owner
import androidx.compose.runtime.saveable.SaveableStateRegistry
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

// kind 0 builds a view holder's layout node, kind 1 reports the level and may start the in-app review flow
class ReviewRequestLambda private constructor(
    private val kind: Int,
    private val minValue: Int,
    private val context: Context,
    private val callback: Function<*>,
    private val state: Any?,
    private val textState: Any?,
    private val target: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Sets kind 1: minValue is the threshold, state holds the level, textState the text handed to
     * the setter and target the callback given to the review listener.
     */
    constructor(
        minValue: Int,
        callback: Function3<Int, String, Boolean, Unit>,
        context: Context,
        state: IntState,
        textState: MutableState<String>,
        target: Function0<Unit>,
    ) : this(1, minValue, context, callback, state, textState, target)

    /**
     * Sets kind 0, and invoke passes these arguments on to LayoutNodeViewHolder.
     */
    constructor(
        context: Context,
        callback: Function1<Any?, Unit>,
        state: CompositionContext,
        textState: SaveableStateRegistry,
        minValue: Int,
        target: View,
    ) : this(0, minValue, context, callback, state, textState, target)

    override fun invoke(): Any {
        // Any kind other than 0 takes the level path, but only kinds 0 and 1 can be built.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = callback as Function1<Any?, Unit>
                val state = state as CompositionContext
                val registry = textState as SaveableStateRegistry
                val owner = target as Owner
                return LayoutNodeViewHolder(
                    context,
                    callback,
                    state,
                    registry,
                    minValue,
                    owner,
                ).layoutNode
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val setter = callback as Function3<Int, String?, Boolean, Unit>
                val batteryPercentage = state as IntState
                // This read is used only for the comparison, and each setter call reads the level
                // again through the same helper.
                val batteryLevel = BatteryOnboardingComposables.getIntValue(batteryPercentage)
                // For example, with minValue 50, a level of 80 reports with false and requests a
                // review, while 30 reports with true and stops there. A level equal to minValue
                // counts as reached.
                if (batteryLevel >= minValue) {
                    setter.invoke(
                        BatteryOnboardingComposables.getIntValue(batteryPercentage),
                        ((textState as MutableState<*>).value as String?),
                        false
                    )
                    @Suppress("UNCHECKED_CAST")
                    val onboardingCompleted = target as Function0<Unit>
                    // The served Play review library asks its service for the review info; without
                    // the Play Store the task fails at once, and the listener hands on either way.
                    val reviewManager = ReviewManagerFactory.create(context.getApplicationContext() ?: context)
                    val task = reviewManager.requestReviewFlow()
                    task.addOnCompleteListener(
                        PlayCoreDialogListener(
                            reviewManager,
                            context,
                            onboardingCompleted
                        )
                    )
                    return Unit
                }
                // Reached only below the threshold, so no review is requested.
                setter.invoke(
                    BatteryOnboardingComposables.getIntValue(batteryPercentage),
                    ((textState as MutableState<*>).value as String?),
                    true
                )
                return Unit
            }
        }
    }
}
