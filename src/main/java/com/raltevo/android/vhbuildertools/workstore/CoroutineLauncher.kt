package com.raltevo.android.vhbuildertools.workstore

import android.app.Application
import android.content.Context
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Helpers the SDK's components share: launching their work in their scope, handing a failure to
 * the SDK log.
 */
object CoroutineLauncher {
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: CoroutineStart? = null,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    fun logException(exception: Throwable, logger: SdkLogger, message: String? = null) =
        logger.error(exception, message)

    fun logError(exception: Throwable, logger: SdkLogger) = logger.error(exception)

    fun reportException(exception: Throwable, logger: SdkLogger) = logger.error(exception)

    /** The application a context belongs to, as the app's view-model graph hands it on. */
    @JvmStatic
    fun toApplication(context: Context): Application = context.applicationContext as Application

    /** [launch] as compiled code calls it with its defaults mask (bits 0 and 1: context and start left out). */
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job =
        launch(scope, context, start, block)

    // Compose node chain (androidx.compose.ui.node.b):
    /** Whether two modifier elements are of one class, so the node of the first may be updated to the second. */
    fun isSameKind(first: Any, second: Any): Boolean = first.javaClass == second.javaClass

    // libkt: the channel a channel flow produces into (`flow.SharedFlowRunner`)
    fun createChannel(capacity: Int, onBufferOverflow: BufferOverflow): Channel<Any?> = Channel(capacity, onBufferOverflow)

    // libkt: kotlinx.coroutines' runBlocking (state2.LocalProviderFactory)
    fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.runBlocking(context, block)

    // libkt: Tealium's event dispatch (event.listeners.EventDispatcher) launches with no scope of its
    // own: the work runs on the default dispatcher, outliving the call that queued it.
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = CoroutineScope(Dispatchers.Default).launch(block = block)
}
