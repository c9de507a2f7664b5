package eu.obvavik.lsdk.utils

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.PowerManager
import android.provider.Settings
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import eu.obvavik.lsdk.api.models.BrandPowerSaveConfig
import java.util.Locale

object BatteryUtils {

    /**
     * Keys are matched exactly against the upper-cased manufacturer. Power save counts as on when
     * the brand setting equals value.
     */
    private val POWER_SAVE_MODE_BRAND_CONFIGS = mapOf(
        "HUAWEI" to BrandPowerSaveConfig(
            value = 4,
            settingName = "SmartModeStatus",
            changeAction = "huawei.intent.action.POWER_MODE_CHANGED_ACTION"
        ),
        "HONOR" to BrandPowerSaveConfig(
            value = 4,
            settingName = "SmartModeStatus",
            changeAction = "huawei.intent.action.POWER_MODE_CHANGED_ACTION"
        ),
        "XIAOMI" to BrandPowerSaveConfig(
            value = 1,
            settingName = "POWER_SAVE_MODE_OPEN",
            changeAction = "miui.intent.action.POWER_SAVE_MODE_CHANGED"
        ),
        "POCO" to BrandPowerSaveConfig(
            value = 1,
            settingName = "POWER_SAVE_MODE_OPEN",
            changeAction = "miui.intent.action.POWER_SAVE_MODE_CHANGED"
        )
    )

    /**
     * Gives true or false only for a listed brand whose setting exists. Null, for an unlisted
     * brand, an absent setting or an exception, tells the caller to fall back to PowerManager.
     */
    private fun otherBrandsPowerSaveModeDetection(context: Context, manufacturerUpperCase: String, lsdkLog: SdkLogger): Boolean? {
        return try {
            if (POWER_SAVE_MODE_BRAND_CONFIGS.keys.contains(manufacturerUpperCase)) {
                val settingCheck = Settings.System.getInt(
                    context.contentResolver,
                    POWER_SAVE_MODE_BRAND_CONFIGS[manufacturerUpperCase]?.settingName,
                    -1
                )
                // -1 is the default for an absent setting, so a stored -1 is also treated as
                // absent.
                if (settingCheck != -1) {
                    POWER_SAVE_MODE_BRAND_CONFIGS[manufacturerUpperCase]?.value == settingCheck
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            lsdkLog.error(
                IllegalStateException("Error checking power save mode compatibility", e)
            )
            null
        }
    }

    fun devicePowerSaveAction(): String {
        val manufacturer = BuildWrapper.manufacturer.uppercase(Locale.getDefault())
        // Unlisted manufacturers fall back to the platform power-save broadcast action.
        return POWER_SAVE_MODE_BRAND_CONFIGS[manufacturer]?.changeAction ?: PowerManager.ACTION_POWER_SAVE_MODE_CHANGED
    }

    /**
     * Checks whether the device is in Power Save Mode or not.
     *
     * @return a boolean which says if the device is currently in Power Save Mode
     */
    fun isPowerSaveMode(context: Context, lsdkLog: SdkLogger): Boolean {
        // Try to read brands Power Save Mode
        val manufacturer = BuildWrapper.manufacturer.uppercase(Locale.getDefault())
        // A brand-specific answer wins over PowerManager, even when it is false.
        otherBrandsPowerSaveModeDetection(context, manufacturer, lsdkLog)?.let {
            return it
        }

        // Other devices
        return try {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            // A missing PowerManager is reported as not in power save mode.
            powerManager?.isPowerSaveMode ?: false
        } catch (e: Exception) {
            lsdkLog.error(IllegalStateException("isPowerSaveMode error", e))
            false
        }
    }

    /**
     * Returns the percentage from a BatteryChanged intent received from the device.
     *
     * @param intent an intent received with  action => [Intent.ACTION_BATTERY_CHANGED]
     * @return the percentage value related to the device battery level
     */
    fun percentageFromBatteryChangedIntent(intent: Intent): Int {
        if (intent.action == Intent.ACTION_BATTERY_CHANGED) {
            val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1)
            // The scale is clamped to at least 1, so a zero scale cannot divide by zero. Integer
            // division truncates, e.g. level 45 with scale 200 gives 4500 / 200 = 22.
            return (100 * level) / scale.coerceAtLeast(1)
        } else {
            // Any other action throws IllegalStateException.
            error("Incorrect action type intent ${intent.action}")
        }
    }

    /**
     * Checks whether the device is in flight mode
     *
     * @return a boolean which says if the device is currently in flight mode
     */
    fun isAirplaneMode(context: Context): Boolean =
        Settings.System.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
}
