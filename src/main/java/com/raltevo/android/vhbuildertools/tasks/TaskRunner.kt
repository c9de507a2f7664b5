/*
 * Runs one of several unrelated jobs on a background or posted thread, chosen by taskType, casting
 * the three untyped arguments to the types that branch expects. A mismatched combination therefore
 * fails with ClassCastException only when run is called, not when the runner is built. The
 * branches load emoji font metadata, finish fragment view transitions, measure view bounds and
 * report finished work to listeners. Others show an in-app message fragment, chain a callable's
 * task into a completion source, handle an intent, send an MQTT disconnect through a channel
 * pipeline, read a Bluetooth characteristic and deliver HTTP call results. Any value not listed,
 * including 4, falls to the failure-callback branch.
 */
package com.raltevo.android.vhbuildertools.tasks

import android.app.Activity
import android.app.FragmentManager
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import com.raltevo.android.vhbuildertools.calls.CallContext
import com.raltevo.android.vhbuildertools.completion.TaskCompletionSource
import com.raltevo.android.vhbuildertools.completion.TaskSource
import com.raltevo.android.vhbuildertools.completion.addCompleteListener
import com.raltevo.android.vhbuildertools.concurrent.FutureTask
import com.raltevo.android.vhbuildertools.emoji.EmojiInitializer
import com.raltevo.android.vhbuildertools.events.EventNotifier
import com.raltevo.android.vhbuildertools.fragment.EffectInfo
import com.raltevo.android.vhbuildertools.fragment.FragmentManagerImpl
import com.raltevo.android.vhbuildertools.fragment.FragmentRecord
import com.raltevo.android.vhbuildertools.fragment.TransitionCallback
import com.raltevo.android.vhbuildertools.fragment.TransitionState
import com.raltevo.android.vhbuildertools.fragment.ViewOverlayHelper
import com.raltevo.android.vhbuildertools.fragment.ViewTransitionHost
import com.raltevo.android.vhbuildertools.uo.ApiResult
import com.raltevo.android.vhbuildertools.http.CallbackHandler
import com.raltevo.android.vhbuildertools.http.RealCall
import com.raltevo.android.vhbuildertools.messaging.MessageController
import com.raltevo.android.vhbuildertools.mqtt.ChannelSession
import com.raltevo.android.vhbuildertools.mqtt.UserEventTrigger
import com.raltevo.android.vhbuildertools.observers.ResponseObserver
import com.hivemq.client.internal.mqtt.exceptions.MqttClientStateExceptions
import com.raltevo.android.vhbuildertools.disconnect2.MqttDisconnectPacket
import com.google.firebase.messaging.EnhancedIntentService
import com.raltevo.android.vhbuildertools.logs.AnalyticsLog
import com.raltevo.android.vhbuildertools.services.ButtonHelper
import com.raltevo.android.vhbuildertools.support.TaskCompletionAdapter
import com.raltevo.android.vhbuildertools.support.ViewModelScopes
import com.raltevo.android.vhbuildertools.workers.ParcelWriter
import com.raltevo.android.vhbuildertools.workers.onLoadFailed
import androidx.work.impl.ExecutionListener
import androidx.work.impl.WorkerWrapper
import com.raltevo.android.vhbuildertools.workers.WorkerRunner
import androidx.work.Logger
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import io.netty.channel.ChannelHandlerContext
import it.oblaza.dgtagframework.dgtagperipheralmanager.DGTagPeripheralManager
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one of several deferred tasks, selected by [taskType], on the three given arguments.
 */
class TaskRunner(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val emojiInitializer = arg1 as EmojiInitializer
                val parcelWriter = arg2 as ParcelWriter
                val threadPoolExecutor = arg3 as ThreadPoolExecutor

                try {
                    // A null config is turned into a RuntimeException so that the single catch
                    // below reports it to parcelWriter in the same way as any other failure.
                    val config = ViewModelScopes.createConfig(emojiInitializer.context as Context)
                    if (config != null) {
                        val loader = config.metadataLoader as FontMetadataLoader
                        // The executor is assigned under the loader's own lock, and before load is
                        // called, so it is already set when loading starts.
                        synchronized(loader.lock) {
                            loader.executor = threadPoolExecutor
                        }
                        config.metadataLoader.load(LoadCallback(parcelWriter, threadPoolExecutor))
                    } else {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                } catch (th: Throwable) {
                    // After the failure is reported, the pool is shut down; with
                    // ThreadPoolExecutor.shutdown, tasks already queued still run but no new ones
                    // are accepted.
                    parcelWriter.onLoadFailed(th)
                    threadPoolExecutor.shutdown()
                }
            }
            1 -> {
                val list = arg1 as MutableList<Any?>
                val fragmentRecord = arg2 as FragmentRecord
                val fragmentManagerImpl = arg3 as FragmentManagerImpl
                // The contains check limits this to one run per record: once the record has been
                // removed, a repeated run does not apply the final state again.
                if (list.contains(fragmentRecord)) {
                    list.remove(fragmentRecord)
                    val view = fragmentRecord.fragment.view
                    val transitionState: TransitionState = fragmentRecord.finalState
                    transitionState.applyState(view)
                }
            }
            2 -> {
                val viewOverlayHelper = arg1 as ViewOverlayHelper
                val view = arg2 as View
                val rect = arg3 as Rect
                ViewOverlayHelper.measureBounds(view, rect)
            }
            3 -> {
                val host: ViewTransitionHost = arg1 as FragmentManagerImpl
                val view2 = arg2 as View
                val transitionCallback: EffectInfo = arg3 as TransitionCallback
                val container = host.container
                // endViewTransition releases the container's hold on a view kept alive during its
                // removal transition, and only after that is the callback completed.
                container.endViewTransition(view2)
                transitionCallback.complete()
            }
            5 -> {
                val workerRunner = arg1 as WorkerRunner
                val futureTask: Future<*> = arg2 as FutureTask
                val workRecord = arg3 as WorkerWrapper
                // reschedule starts as true, so an interrupted or failed future is reported as
                // needing a reschedule; only a future that completes replaces it with its own
                // Boolean.
                var reschedule = true
                try {
                    reschedule = futureTask.get() as Boolean
                } catch (unused: InterruptedException) {
                } catch (unused: ExecutionException) {
                }
                synchronized(workerRunner.lock) {
                    val workSpecRecord: WorkSpec = workRecord.workSpec
                    val str = workSpecRecord.id
                    // The id and the generation are paired so that listeners can tell which run of
                    // this work spec finished.
                    val generationId = WorkGenerationalId(str, workSpecRecord.generation)
                    // Removal compares by identity: if the id now maps to a different wrapper,
                    // that wrapper is left registered.
                    if (workerRunner.findWorker(str) === workRecord) {
                        workerRunner.removeWorker(str)
                    }
                    Logger.get().debug(WorkerRunner.TAG, WorkerRunner::class.java.simpleName + " " + str + " executed; reschedule = " + reschedule)
                    // Listeners are iterated while workerRunner.lock is still held, so removing
                    // the worker and notifying listeners happen inside one critical section.
                    val iterator = workerRunner.listeners.iterator()
                    while (iterator.hasNext()) {
                        (iterator.next() as ExecutionListener).onExecuted(generationId, reschedule)
                    }
                }
            }
            6 -> {
                val messageController = arg1 as MessageController
                val activity = arg2 as Activity
                val messageController2 = arg3 as MessageController
                AnalyticsLog.debug("Services", "AEPMessage", "Preparing message fragment to be used in displaying the in-app message.")
                val fragmentManager: FragmentManager = activity.fragmentManager

                try {
                    // If show throws, the controller's display state is set back to not visible
                    // and the failure hook runs, so the message is not treated as shown.
                    messageController.messageFragment.show(fragmentManager, "AEPMessageFragment")
                    AnalyticsLog.debug("Target", "TargetPreviewFullscreenDelegate", "Target preview selection screen was displayed")
                    EventNotifier.post(ButtonHelper.TargetPreview.PREVIEW_SHOWN)
                    AnalyticsLog.trace("Services", "AEPMessage", "In-app message successfully shown.")
                } catch (exception: Exception) {
                    AnalyticsLog.warning("Services", "AEPMessage", "Exception occurred when attempting to show the message fragment: %s.", exception.localizedMessage)
                    val displayState = messageController.displayState
                    displayState.visible = false
                    EmojiInitializer.onShowFailed()
                }
            }
            7 -> {
                val callable = arg1 as Callable<*>
                val executor = arg2 as Executor
                val taskCompletionSource = arg3 as TaskCompletionSource

                // The callable must return a TaskSource, whose completion is forwarded on executor
                // into taskCompletionSource through the adapter. If call throws, or its result is
                // not a TaskSource, the catch stores that exception in the source instead.
                try {
                    (callable.call() as TaskSource).addCompleteListener(executor, TaskCompletionAdapter(1, taskCompletionSource))
                } catch (exception2: Exception) {
                    taskCompletionSource.setException(exception2)
                }
            }
            8 -> {
                val receiverHelper = arg1 as EnhancedIntentService
                val intent = arg2 as Intent
                val completionSource = arg3 as TaskCompletionSource

                // The finally block always gives the completion source a null result, even when
                // handleIntent throws; in that case the exception still propagates out of run.
                try {
                    receiverHelper.handleIntent(intent)
                } finally {
                    completionSource.setResult(null)
                }
            }
            9 -> {
                val session = arg1 as ChannelSession
                val mqttDisconnectPacket = arg2 as MqttDisconnectPacket
                val observer = arg3 as ResponseObserver
                val channel: ChannelHandlerContext? = session.context
                val state = session.state
                // A disconnect is sent only when a channel exists and the session has no state
                // yet. In any other case the observer's emitter gets a not-connected error.
                if (channel != null && state == null) {
                    // The state is set before the event fires, so a second disconnect on the same
                    // session finds a non-null state and takes the error path.
                    session.state = ChannelSession.DISCONNECTED
                    channel.channel().pipeline().fireUserEventTriggered(UserEventTrigger(mqttDisconnectPacket, observer))
                } else {
                    val notConnectedException = MqttClientStateExceptions.notConnected()
                    observer.emitter.onError(notConnectedException)
                }
            }
            // arg3 is cast to the manager and used as the receiver, and it is also passed again as
            // the last argument.
            10 -> (arg3 as DGTagPeripheralManager).dispatchReadCharacteristic(arg1 as BluetoothGatt, arg2 as BluetoothGattCharacteristic, arg3)
            11 -> {
                val callContext = arg1 as CallContext
                val callbackHandler = arg2 as CallbackHandler
                val apiResult = arg3 as ApiResult<Any?>
                val realCall = callContext.call as RealCall
                // A canceled delegate turns even a received result into an IOException("Canceled")
                // sent to onFailure; otherwise the result goes to onResponse.
                if (realCall.delegate.isCanceled()) {
                    callbackHandler.onFailure(realCall, IOException("Canceled"))
                } else {
                    callbackHandler.onResponse(realCall, apiResult)
                }
            }
            else -> {
                // Every taskType not matched above, for example 4 or 12, lands here and reports
                // arg3 as a failure of the call, without the cancel check or RealCall cast used in
                // branch 11.
                val callContext2 = arg1 as CallContext
                val callbackHandler2 = arg2 as CallbackHandler
                val throwable = arg3 as Throwable
                val call = callContext2.call
                callbackHandler2.onFailure(call, throwable)
            }
        }
    }
}
