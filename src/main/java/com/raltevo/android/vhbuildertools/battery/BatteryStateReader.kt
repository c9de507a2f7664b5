/*
 * Reads a one-off battery snapshot from the sticky ACTION_BATTERY_CHANGED intent and turns it into
 * a BatteryState with status, plug source, percentage, power-save and airplane flags. Any
 * exception along the way, including a missing broadcast, is logged and yields null instead of
 * propagating.
 */
package com.raltevo.android.vhbuildertools.battery

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import eu.obvavik.lsdk.api.models.BatteryState
import eu.obvavik.lsdk.utils.BatteryUtils

/**
 * The battery now, from the sticky battery-changed broadcast; null (and logged) when it cannot be
 * read. Status and plug are the names of BatteryManager's constants.
 */
fun getBatteryState(context: Context, logger: SdkLogger): BatteryState? = try {
    // With a null receiver nothing is registered and only the last sticky broadcast is returned.
    // error() turns a null result into an exception, so the catch below handles it.
    val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        ?: error("no battery changed broadcast")
    // The default -1 matches no constant, so a missing extra maps to UNKNOWN.
    val status = when (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
        BatteryManager.BATTERY_STATUS_CHARGING -> "CHARGING"
        BatteryManager.BATTERY_STATUS_DISCHARGING -> "DISCHARGING"
        BatteryManager.BATTERY_STATUS_FULL -> "FULL"
        BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "NOT_CHARGING"
        else -> "UNKNOWN"
    }
    // A value of 0 means running on battery, so a missing extra reads as UNPLUGGED.
    val plugged = when (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)) {
        BatteryManager.BATTERY_PLUGGED_AC -> "AC"
        BatteryManager.BATTERY_PLUGGED_USB -> "USB"
        BatteryManager.BATTERY_PLUGGED_WIRELESS -> "WIRELESS"
        BatteryManager.BATTERY_PLUGGED_DOCK -> "DOCK"
        else -> "UNPLUGGED"
    }
    BatteryState(
        status,
        plugged,
        BatteryUtils.percentageFromBatteryChangedIntent(intent),
        BatteryUtils.isPowerSaveMode(context, logger),
        BatteryUtils.isAirplaneMode(context),
    )
} catch (e: Exception) {
    logger.error(e, "getBatteryState failed")
    null
}
