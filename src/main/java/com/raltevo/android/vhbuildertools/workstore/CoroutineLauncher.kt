package com.raltevo.android.vhbuildertools.workstore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Helpers the SDK's components share: launching their work in their scope, handing a failure to
 * the SDK log, and registering their broadcast receivers.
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

    /** Registered as not exported: the system broadcasts these receivers listen to still arrive. */
    fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
}
