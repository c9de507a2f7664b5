package com.raltevo.android.vhbuildertools.workstore

import android.app.Application
import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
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

    // the channel a channel flow produces into (`flow.SharedFlowRunner`)
    fun createChannel(capacity: Int, onBufferOverflow: BufferOverflow): Channel<Any?> = Channel(capacity, onBufferOverflow)

    // kotlinx.coroutines' runBlocking (state2.LocalProviderFactory)
    fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.runBlocking(context, block)

    // Tealium's event dispatch (event.listeners.EventDispatcher) launches with no scope of its
    // own: the work runs on the default dispatcher, outliving the call that queued it.
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = CoroutineScope(Dispatchers.Default).launch(block = block)

    // login: Material 3's IconButton as compiled code calls it (layoutui.ContentLambda kind 1, its restart), bit i
    // of defaults asking for parameter i's default
    @Suppress("UNCHECKED_CAST")
    fun actionButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?, content: (Any?, Any?) -> Unit, composer: Composer, changed: Int, defaults: Int,
    ) {
        fun default(index: Int) = defaults and (1 shl index) != 0
        val button: @Composable () -> Unit = {
            IconButton(
                onClick, if (default(1)) Modifier else modifier ?: Modifier, if (default(2)) true else enabled,
                if (default(3)) IconButtonDefaults.iconButtonColors() else colors!!, if (default(4)) null else interactionSource,
                content as @Composable () -> Unit,
            )
        }
        (button as (Composer, Int) -> Unit)(composer, 0)
    }
}
