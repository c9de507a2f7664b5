package com.raltevo.android.vhbuildertools.lambdas4

import android.content.Context
import android.util.Log
import android.view.View
import com.raltevo.android.vhbuildertools.apiinternal.CompletionListener
import com.raltevo.android.vhbuildertools.da.ClientTask
import com.raltevo.android.vhbuildertools.da.TaskCompletionSource
import com.raltevo.android.vhbuildertools.feedback2.PlayCoreDialogListener
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.tasks.PlayCoreLogger
import com.raltevo.android.vhbuildertools.o0.CompositionContext
import com.raltevo.android.vhbuildertools.o0.IntState
import com.raltevo.android.vhbuildertools.o0.MutableState
import com.raltevo.android.vhbuildertools.o0.ParentCompositionContext
import com.raltevo.android.vhbuildertools.trips.CallbackLambda
import com.raltevo.android.vhbuildertools.v1.Owner
import com.raltevo.android.vhbuildertools.config2.SmsRetrieverStarter
import com.raltevo.android.vhbuildertools.state2.SaveableStateRegistry
import com.raltevo.android.vhbuildertools.xa.InAppReviewService
import com.raltevo.android.vhbuildertools.xa.ReviewUnavailableException
import com.raltevo.android.vhbuildertools.ya.ReviewServiceRunnable
import kotlin.jvm.functions.Function0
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

    constructor(
        minValue: Int,
        callback: Function3<Int, String, Boolean, Unit>,
        context: Context,
        state: IntState,
        textState: MutableState<String>,
        target: Function0<Unit>,
    ) : this(1, minValue, context, callback, state, textState, target)

    constructor(
        context: Context,
        callback: Function1<Any?, Unit>,
        state: ParentCompositionContext,
        textState: SaveableStateRegistry,
        minValue: Int,
        target: View,
    ) : this(0, minValue, context, callback, state, textState, target)

    /**
     * kind is fixed by the constructor used: 0 for the view-holder form, 1 for the battery form.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = callback as Function1<Any?, Unit>
                // These casts throw ClassCastException if the stored values do not have the
                // expected types.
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
                val batteryLevel = BatteryOnboardingComposables.getIntValue(batteryPercentage)
                // A level equal to minValue counts as reached. Reached means the setter gets false
                // and the review flow starts; below it, the setter gets true and no review is
                // requested.
                if (batteryLevel >= minValue) {
                    setter.invoke(
                        BatteryOnboardingComposables.getIntValue(batteryPercentage),
                        ((textState as MutableState<*>).value as String?),
                        false
                    )
                    @Suppress("UNCHECKED_CAST")
                    val onboardingCompleted = CallbackLambda(target as Function0<*>, 20)
                    val smsRetrieverStarter = SmsRetrieverStarter(
                        InAppReviewService(context.getApplicationContext() ?: context)
                    )
                    val reviewService = smsRetrieverStarter.client as InAppReviewService
                    val logger = InAppReviewService.LOGGER
                    logger.info("requestInAppReview (%s)", reviewService.packageName)
                    val task: ClientTask
                    val connectionManager = reviewService.serviceClient
                    // Without a service client, no request is made; the task fails at once with
                    // ReviewUnavailableException.
                    if (connectionManager == null) {
                        if (Log.isLoggable("PlayCore", 6)) {
                            Log.e(
                                "PlayCore",
                                PlayCoreLogger.format(
                                    logger.tag,
                                    "Play Store app is either not installed or not the official version",
                                    arrayOf<Any>()
                                )
                            )
                        }
                        val exception = ReviewUnavailableException()
                        task = ClientTask()
                        task.setException(exception)
                    } else {
                        val source = TaskCompletionSource()
                        val requestRunnable = ReviewServiceRunnable(reviewService, source, source, 2)
                        // The source is registered under the lock before the request is posted, so
                        // the completion listener added with it cannot run before the source is in
                        // pendingSources.
                        synchronized(connectionManager.lock) {
                            connectionManager.pendingSources.add(source)
                            source.task.addOnCompleteListener(CompletionListener(connectionManager, source, 1))
                        }
                        synchronized(connectionManager.lock) {
                            // getAndIncrement counts every request, so a count already above zero
                            // means a connection exists; only a debug line is logged, and the
                            // request is posted either way.
                            if (connectionManager.connectionCount.getAndIncrement() > 0) {
                                val serviceLogger = connectionManager.logger
                                if (Log.isLoggable("PlayCore", 3)) {
                                    Log.d(
                                        "PlayCore",
                                        PlayCoreLogger.format(
                                            serviceLogger.tag,
                                            "Already connected to the service.",
                                            arrayOf<Any>()
                                        )
                                    )
                                }
                            }
                        }
                        // The request runs on the connection manager's handler thread, not on the
                        // caller's thread.
                        connectionManager.handler.post(
                            ReviewServiceRunnable(connectionManager, source, requestRunnable, 0)
                        )
                        task = source.task
                    }
                    // The dialog listener is attached on both paths, so onboardingCompleted is
                    // handed on even when the task has already failed.
                    task.addOnCompleteListener(
                        PlayCoreDialogListener(
                            smsRetrieverStarter,
                            context,
                            onboardingCompleted
                        )
                    )
                    return Unit
                }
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
