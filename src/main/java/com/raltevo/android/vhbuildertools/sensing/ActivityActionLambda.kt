package com.raltevo.android.vhbuildertools.sensing

import android.content.Intent
import com.raltevo.android.vhbuildertools.auth4.AuthRepository
import it.nornevel.tag.MainActivity

// Runs one of the activity's actions, selected by actionType
class ActivityActionLambda(
    private val activity: MainActivity,
    private val actionType: Int
) : () -> Unit {

    override fun invoke() {
        // 0 asks to enable Bluetooth and 1 requests GPS settings. Every other value sets the
        // logged-in state to false, which requires an AuthRepository.
        when (actionType) {
            0 -> {
                // Ask the user to turn Bluetooth on
                val intent = Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")
                activity.bluetoothHandler.context.startActivity(intent)
            }
            1 -> {
                activity.gpsHandler.requestGpsSettings(true, false)
            }
            else -> {
                (activity.authStateManager as AuthRepository).loggedInState.value = false
            }
        }
    }
}
