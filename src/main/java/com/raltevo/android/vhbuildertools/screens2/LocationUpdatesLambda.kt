/*
 * When both location flags are true, it reports true through onGranted and builds a client from
 * the context; the rest runs only when highAccuracy is also true. In that branch it builds a task,
 * moves to a task tied to a cancellation token if there is one, and attaches two listeners. One is
 * a FunctionConsumer over a MultiLambda that joins onGranted, the SmsReceiverCallback and
 * lambdaWrapper; the other is an IndexedLambda over lambdaWrapper and onGranted. onSuccess,
 * onFailure and locationState reach the task only through SmsReceiverCallback, and onCancel only
 * through lambdaWrapper. If either flag is false, no callback runs.
 */
package com.raltevo.android.vhbuildertools.screens2

import android.content.Context
import android.os.WorkSource
import com.raltevo.android.vhbuildertools.callbacks.IndexedLambda
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.login.FunctionConsumer
import com.raltevo.android.vhbuildertools.login.SmsReceiverCallback

class LocationUpdatesLambda(
    private val hasFineLocation: Boolean,
    private val hasCoarseLocation: Boolean,
    private val highAccuracy: Boolean,
    private val onGranted: (Any?) -> Unit,
    private val context: Context,
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: () -> Unit,
    private val locationState: com.raltevo.android.vhbuildertools.o0.h1<*>,
    private val onCancel: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        if (hasFineLocation && hasCoarseLocation) {
            val failure = onFailure
            val smsCallback = SmsReceiverCallback(onSuccess, failure, locationState)
            // A single lambdaWrapper goes into both listeners below, so onCancel and onFailure can
            // be reached from either one.
            val lambdaWrapper = com.raltevo.android.vhbuildertools.lambdas3.MultiLambda(
                18, onCancel, failure
            )
            val enabledFlag = true
            // onGranted gets true before any task is built, so it runs even when highAccuracy is
            // false.
            onGranted.invoke(enabledFlag)
            val locationApiValue = com.raltevo.android.vhbuildertools.x9.j.a
            val client: com.raltevo.android.vhbuildertools.c9.f =
                com.raltevo.android.vhbuildertools.u9.e(context)
            if (highAccuracy) {
                // The nullable cast lets the token be null, and a null token skips both token
                // blocks below.
                val cancellationToken =
                    com.raltevo.android.vhbuildertools.g9.b().I as com.raltevo.android.vhbuildertools.j7.i?
                com.raltevo.android.vhbuildertools.yb.g.R0(100)
                val workRequest = com.raltevo.android.vhbuildertools.x9.f(
                    60000L,
                    0, 100, Long.MAX_VALUE, false, 0, null, WorkSource(null), null
                )
                if (cancellationToken != null) {
                    // The boolean argument is true only when g() on the token's task returns
                    // false.
                    com.raltevo.android.vhbuildertools.yb.g.p(
                        "cancellationToken may not be already canceled",
                        !(cancellationToken.I as com.raltevo.android.vhbuildertools.da.q).g()
                    )
                }
                val apiFeature = com.raltevo.android.vhbuildertools.d9.t()
                apiFeature.d = com.raltevo.android.vhbuildertools.g5.q1(
                    2, workRequest, cancellationToken
                )
                apiFeature.c = 2415
                var task: com.raltevo.android.vhbuildertools.da.q = client.c(0, apiFeature.a())
                // With a cancellation token the listeners are attached to the cancellable task instead.
                if (cancellationToken != null) {
                    val taskSource = com.raltevo.android.vhbuildertools.da.k(cancellationToken)
                    val listener = com.raltevo.android.vhbuildertools.u9.a(1, taskSource)
                    // The listener goes on the first task before task is reassigned, which keeps
                    // that task linked to taskSource.
                    task.c(com.raltevo.android.vhbuildertools.da.l.a, listener)
                    task = taskSource.a
                }
                val callbackLambda = com.raltevo.android.vhbuildertools.lambda.MultiLambda(
                    onGranted, smsCallback, lambdaWrapper, 28
                )
                val consumer = FunctionConsumer(1, callbackLambda)
                val executor: com.raltevo.android.vhbuildertools.j9.a = com.raltevo.android.vhbuildertools.da.l.a
                task.b(executor, consumer)
                task.a(
                    executor,
                    IndexedLambda(7, lambdaWrapper, onGranted)
                )
            }
        }
    }
}
