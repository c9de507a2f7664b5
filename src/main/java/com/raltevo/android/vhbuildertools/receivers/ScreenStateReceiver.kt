/*
 * Records screen on/off activity as SCREEN_STATE events for a trip-lifecycle manager that needs no
 * permissions. start registers this receiver with the two-action filter and at once stores a
 * SCREEN_PREEXISTING event holding the serialized current display state, giving a baseline before
 * any broadcast arrives. Each later broadcast is mapped to an action label and written, with a
 * fresh display snapshot, on the injected scope. stop unregisters the receiver. In all three
 * paths, exceptions are passed to the error reporter rather than thrown to the caller.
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
import com.raltevo.android.vhbuildertools.extensions.reportError
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.sync.TripManager
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.ManagerLifecycle
import eu.obvavik.lsdk.utils.DeviceInfoUtils
import eu.obvavik.lsdk.utils.loggableClassName

/**
 * Tracks screen on/off events via [Intent.ACTION_SCREEN_ON] and [Intent.ACTION_SCREEN_OFF] broadcasts,
 * and captures pre-existing display state at start.
 */
class ScreenStateReceiver(
    private val context: Context,
    private val stateMapper: JsonSerializer,
    private val database: LsdkDataRepository,
    private val errorReporter: SdkLogger,
    private val scope: CoroutineScope
) : BroadcastReceiver(), TripManager {

    override val feature: LsdkFeature = LsdkFeature.SCREEN_STATE
    override val requiredPermissions: Set<String> = emptySet()
    override val optionalPermissions: Set<String> = emptySet()
    override val lifecycle: ManagerLifecycle = ManagerLifecycle.TRIP

    init {
        loggableClassName
    }

    /** Pre-built intent filter for screen on/off actions. */
    internal val filter = IntentFilter(Intent.ACTION_SCREEN_ON).apply {
        addAction(Intent.ACTION_SCREEN_OFF)
    }

   /** Record screen on/off broadcasts with current display state. */
   override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any action other than the two screen actions is stored under the label
        // "unknown".
        val action = when (intent?.action) {
            Intent.ACTION_SCREEN_ON -> "ACTION_SCREEN_ON"
            Intent.ACTION_SCREEN_OFF -> "ACTION_SCREEN_OFF"
            else -> "unknown"
        }
        // The database write suspends, so it runs on the injected scope and onReceive returns
        // before the event is stored.
        scope.launch {
            try {
                // If the broadcast supplies no context, displayData is null and the event is
                // stored without a display snapshot.
                val displayData = context?.let {
                    val screenState = DeviceInfoUtils.getDisplayState(it)
                    stateMapper.serialize(screenState)
                }
                database.createEvent(
                    LsdkFeature.SCREEN_STATE,
                    action,
                    displayData
                )
            } catch (e: Exception) {
                reportError(e, errorReporter)
            }
        }
    }

    /** Register for screen on/off broadcasts and record pre-existing display state. */
    override suspend fun start() {
        try {
            // If registration throws, the catch block skips the SCREEN_PREEXISTING event entirely.
            registerReceiverCompat(context, this, filter)
            val displayData = DeviceInfoUtils.getDisplayState(context)
            val data = stateMapper.serialize(displayData)
            database.createEvent(
                LsdkFeature.SCREEN_STATE,
                "SCREEN_PREEXISTING",
                data
            )
        } catch (e: Exception) {
            reportError(e, errorReporter)
        }
    }

    override suspend fun stop() {
        try {
            // Unregistering a receiver that was never registered throws, so calling stop without a
            // successful start ends in the error reporter.
            context.unregisterReceiver(this)
        } catch (e: Exception) {
            reportError(e, errorReporter)
        }
    }

}
