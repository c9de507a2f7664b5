/*
 * Opens a battery settings screen from the activity. For manufacturers listed in
 * PowerSaveModeMonitor.manufacturerSettings, it first tries the power usage summary. If that
 * openAppSettings call throws, it tries battery saver settings, and then the general settings
 * screen. Other devices go straight to battery saver settings.
 */
package com.raltevo.android.vhbuildertools.sensing

import android.os.Build
import com.raltevo.android.vhbuildertools.logging.Logger2
import it.nornevel.tag.MainActivity
import java.util.Locale

class BatterySettingsFunction(private val activity: MainActivity): () -> Unit {
    override fun invoke() {
        val deviceManufacturer = "Manufacturer: ${Build.MANUFACTURER.uppercase(Locale.getDefault())}"
        Logger2.AppLogger.debug(deviceManufacturer)
        // The manufacturer is upper-cased the same way as the map keys, so "Xiaomi" becomes XIAOMI
        // and matches.
        if (PowerSaveModeMonitor.manufacturerSettings.keys.contains(Build.MANUFACTURER.uppercase(Locale.getDefault()))) {
            try {
                activity.openAppSettings("android.intent.action.POWER_USAGE_SUMMARY", false)
            } catch (error: Exception) {
                Logger2.AppLogger.error(error)
                try {  // Another option
                    activity.openAppSettings("android.settings.BATTERY_SAVER_SETTINGS", false)
                } catch (error2: Exception) {
                    Logger2.AppLogger.error(error2)
                    activity.openAppSettings("android.settings.SETTINGS", false)
                }
            }

        } else {
            activity.openAppSettings("android.settings.BATTERY_SAVER_SETTINGS", false)
        }
    }
}
