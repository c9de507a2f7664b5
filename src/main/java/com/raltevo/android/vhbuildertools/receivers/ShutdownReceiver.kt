/*
 * Stores a SHUTDOWN event when the device broadcasts a shutdown, acting as a trip-lifecycle
 * manager with no permissions. start registers this receiver with the single-action filter,
 * onReceive labels the broadcast and writes the event on the injected scope, and stop unregisters
 * it. Nothing here catches exceptions, so a failed registration, unregistration or database write
 * is not handled in this class.
 */
package com.raltevo.android.vhbuildertools.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import kotlinx.coroutines.launch
import com.raltevo.android.vhbuildertools.extensions.registerReceiverCompat
import com.raltevo.android.vhbuildertools.sync.TripManager
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.ManagerLifecycle
import eu.obvavik.lsdk.utils.loggableClassName

/**
 * Tracks device shutdown events via the [Intent.ACTION_SHUTDOWN] broadcast intent.
 */
class ShutdownReceiver(
    private val context: Context,
    private val database: LsdkDataRepository,
    private val scope: CoroutineScope
) : BroadcastReceiver(), TripManager {

    override val feature: LsdkFeature = LsdkFeature.SHUTDOWN
    override val requiredPermissions: Set<String> = emptySet()
    override val optionalPermissions: Set<String> = emptySet()
    override val lifecycle: ManagerLifecycle = ManagerLifecycle.TRIP

    init {
        loggableClassName
    }

    /** Pre-built intent filter for shutdown action. */
    internal val filter = IntentFilter(Intent.ACTION_SHUTDOWN)

    /** Record the shutdown event. */
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action is stored under the label "unknown".
        val action = if (intent?.action == Intent.ACTION_SHUTDOWN) "ACTION_SHUTDOWN" else "unknown"
        // The launch returns at once, so onReceive finishes before the event is written.
        scope.launch {
            database.createEvent(
                LsdkFeature.SHUTDOWN,
                action
            )
        }
    }

    /** Register for shutdown broadcasts. */
    override suspend fun start() {
        registerReceiverCompat(context, this, filter)
    }

    override suspend fun stop() {
        // This throws if the receiver is not registered, for example when stop runs without a
        // prior start.
        context.unregisterReceiver(this)
    }

}
