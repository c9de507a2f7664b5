package com.raltevo.android.vhbuildertools.sensing

import android.provider.Settings
import it.nornevel.tag.MainActivity

/** The power-saver banner's action: opens the system's battery saver settings. */
class PowerSaverAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.openAppSettings(Settings.ACTION_BATTERY_SAVER_SETTINGS, false)
    }
}
