/*
 * Records battery, charging, airplane-mode and power-save changes as events under the
 * BATTERY_STATE feature. start() stores the current battery state as "BATTERY_ON_START" and then
 * registers this receiver for the actions in filter. For each broadcast, getEventName turns the
 * action into an event name and a fresh battery state is read. When both are present, a
 * BatteryStateReporter built with this receiver reports them in a coroutine. stop() stores
 * "BATTERY_ON_STOP" and then unregisters, so a broadcast can still arrive until unregistration
 * completes.
 */
package com.raltevo.android.vhbuildertools.sync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.ManagerLifecycle
import eu.obvavik.lsdk.utils.BatteryUtils
import eu.obvavik.lsdk.utils.loggableClassName
import com.raltevo.android.vhbuildertools.distraction.TripManager as Analytics
import com.raltevo.android.vhbuildertools.battery.getBatteryState
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import kotlinx.coroutines.CoroutineDispatcher
import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.extensions.registerReceiverCompat

class BatteryStateReceiver(
    private val context: Context,
    private val scope: i0,
    val errorLogger: SdkLogger,
    val eventSender: LsdkDataRepository,
    val serializer: JsonSerializer,
    val analytics: Analytics,
    private val dispatcher: CoroutineDispatcher
) : BroadcastReceiver(), TripManager {

    init {
        loggableClassName
    }

    /**
     * Every event created here is tagged with this feature, and no permissions are declared as
     * required or optional.
     */
    override val feature: LsdkFeature = LsdkFeature.BATTERY_STATE
    override val lifecycle: ManagerLifecycle = ManagerLifecycle.LSDK
    override val requiredPermissions: Set<String> = emptySet()
    override val optionalPermissions: Set<String> = emptySet()

    /**
     * The power-save action is supplied at runtime by BatteryUtils, and getEventName compares
     * against the same call, so the filter and the mapping stay in step.
     */
    private val filter = IntentFilter().apply {
        addAction(Intent.ACTION_POWER_CONNECTED)
        addAction(Intent.ACTION_POWER_DISCONNECTED)
        addAction(Intent.ACTION_BATTERY_OKAY)
        addAction(Intent.ACTION_BATTERY_LOW)
        addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
        addAction(BatteryUtils.devicePowerSaveAction())
    }

    override fun onReceive(receiverContext: Context?, intent: Intent?) {
        try {
            // The state is read from the constructor's context, not receiverContext. The broadcast
            // is dropped when the action is not tracked or when no battery state can be read.
            val event = getEventName(intent)
            val batteryState = getBatteryState(context, errorLogger)
            if (event != null && batteryState != null) {
                // Reporting runs on dispatcher, so onReceive returns without waiting for
                // serialization or storage.
                CoroutineLauncher.launch(scope, dispatcher) {
                    BatteryStateReporter(
                        this@BatteryStateReceiver,
                        event,
                        batteryState,
                    ).report()
                }
            }
        } catch (e: Exception) {
            // Failures while mapping or reading state are logged and never rethrown, so the
            // broadcast is simply skipped.
            CoroutineLauncher.logException(e, errorLogger)
        }
    }

    override suspend fun start() {
        try {
            // The start event is written before registration, so it comes before any broadcast
            // event. If the state is null, only registration happens.
            val batteryState = getBatteryState(context, errorLogger)
            if (batteryState != null) eventSender.createEvent(
                feature,
                "BATTERY_ON_START",
                serializer.toJson(batteryState)
            )
            registerReceiverCompat(context, this, filter)
        } catch (e: Exception) {
            // Both steps share one try, so a failure while creating the start event also skips
            // registration.
            errorLogger.error(e)
        }
    }

    override suspend fun stop() {
        val batteryState = getBatteryState(context, errorLogger)
        if (batteryState != null) eventSender.createEvent(
            feature,
            "BATTERY_ON_STOP",
            serializer.toJson(batteryState)
        )
        try {
            // Unregistering a receiver that was never registered throws, for example after a
            // failed start(). That exception is logged here.
            context.unregisterReceiver(this)
        } catch (e: Exception) {
            errorLogger.error(e)
        }
    }

    // Maps a received broadcast to the reported event name, or null for actions that are not tracked.
    fun getEventName(intent: Intent?): String? {
        return when (intent?.action) {
            Intent.ACTION_BATTERY_LOW -> "BATTERY_LOW"
            Intent.ACTION_BATTERY_OKAY -> "BATTERY_OKAY"
            Intent.ACTION_POWER_CONNECTED -> "POWER_CONNECTED"
            Intent.ACTION_POWER_DISCONNECTED -> "POWER_DISCONNECTED"
            // The airplane-mode state is queried at handling time rather than read from the
            // intent, so the event shows the current mode.
            Intent.ACTION_AIRPLANE_MODE_CHANGED -> if (BatteryUtils.isAirplaneMode(context)) "AIRPLANE_MODE_ON" else "AIRPLANE_MODE_OFF"
            // This branch matches the runtime action string, and the ON or OFF name is chosen by
            // querying power-save mode.
            BatteryUtils.devicePowerSaveAction() -> if (BatteryUtils.isPowerSaveMode(
                    context,
                    errorLogger
                )
            ) "POWER_SAVE_MODE_ON" else "POWER_SAVE_MODE_OFF"

            else -> null
        }
    }
}
