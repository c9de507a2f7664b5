/*
 * Detects whether the device is in power-save mode and listens for changes to it. On the listed
 * manufacturers, isPowerSaveMode reads the vendor system setting first. On any other device, or
 * when that read gives no answer, it asks PowerManager. Constructing a monitor registers
 * powerModeReceiver for either the vendor change broadcast or the standard one, so the receiver is
 * live as soon as the object exists.
 */
package com.raltevo.android.vhbuildertools.sensing

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import com.raltevo.android.vhbuildertools.compat.ServiceCompat
import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.powersave.BrandPowerSaveConfig
import com.raltevo.android.vhbuildertools.receivers.SwitchingReceiver
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.transition.UIPermissionsData
import java.util.Locale

class PowerSaveModeMonitor(activity: Activity, val listener: UIPermissionsData) {
    val context: Context = activity
    val powerModeReceiver = SwitchingReceiver(this, 5)

    companion object {
        // Vendor setting name, its "on" value and change broadcast, by manufacturer
        @JvmField
        val manufacturerSettings = mapOf(
            "HUAWEI" to BrandPowerSaveConfig(4, "SmartModeStatus", "huawei.intent.action.POWER_MODE_CHANGED_ACTION"),
            "HONOR"  to BrandPowerSaveConfig(4, "SmartModeStatus", "huawei.intent.action.POWER_MODE_CHANGED_ACTION"),
            "XIAOMI" to BrandPowerSaveConfig(1, "POWER_SAVE_MODE_OPEN", "miui.intent.action.POWER_SAVE_MODE_CHANGED"),
            "POCO"   to BrandPowerSaveConfig(1, "POWER_SAVE_MODE_OPEN", "miui.intent.action.POWER_SAVE_MODE_CHANGED")
        )

        @JvmStatic
        fun isPowerSaveMode(context: Context?): Boolean {
            val manufacturer = Build.MANUFACTURER.uppercase(Locale.getDefault())
            val result = try {
                // For example, on Xiaomi a POWER_SAVE_MODE_OPEN value of 1 gives true and 0 gives
                // false. A missing setting reads as the -1 default and yields null.
                if (manufacturer in manufacturerSettings.keys) {
                    val setting = Settings.System.getInt(
                        context?.contentResolver,
                        manufacturerSettings[manufacturer]?.settingName,
                        -1
                    )
                    if (setting != -1) manufacturerSettings[manufacturer]?.value == setting else null
                } else {
                    null
                }
            } catch (e: Exception) {
                // A failed read also yields null, which sends the check on to the PowerManager
                // fallback.
                ErrorReporter.reportError("Error checking power save mode compatibility", e, Logger2.AppLogger)
                null
            }
            // PowerManager is consulted only when the vendor answer is null. A null context or a
            // missing service gives false.
            return result ?: try {
                (context?.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isPowerSaveMode ?: false
            } catch (e: Exception) {
                ErrorReporter.reportError("isPowerSaveMode error", e, Logger2.AppLogger)
                false
            }
        }
    }

    init {
        // Uses the same upper-cased manufacturer key as isPowerSaveMode, and defaults to
        // PowerManager.ACTION_POWER_SAVE_MODE_CHANGED.
        val action =
            manufacturerSettings[Build.MANUFACTURER.uppercase(Locale.getDefault())]?.changeAction
                ?: PowerManager.ACTION_POWER_SAVE_MODE_CHANGED

        val filter = IntentFilter().apply { addAction(action) }
        // From SDK 33 onward, registration goes through ServiceCompat. Earlier versions call
        // Activity.registerReceiver directly.
        if (Build.VERSION.SDK_INT >= 33) ServiceCompat.registerReceiver(
            activity,
            powerModeReceiver,
            filter
        ) else activity.registerReceiver(
            powerModeReceiver,
            filter
        )
    }
}
