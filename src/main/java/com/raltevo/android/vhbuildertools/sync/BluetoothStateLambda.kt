/*
 * Reads the current and previous Bluetooth adapter states from a state-change Intent, turns each
 * into a name and publishes both through BluetoothStateManager, logging any exception through the
 * manager's logger.
 */
package com.raltevo.android.vhbuildertools.sync

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import com.raltevo.android.vhbuildertools.coroutines.MixedHelpers.Companion.bluetoothStateName
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher

class BluetoothStateLambda(
    private val intent: Intent?,
    private val receiver: BluetoothStateManager
) {
    suspend fun invoke() {
        try {
            // A null intent gives a null state and a missing extra gives -1; either value goes
            // unchanged to bluetoothStateName.
            val state = intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
            val currentState = bluetoothStateName(state)
            val previousState = bluetoothStateName(
                intent?.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, -1)
            )
            receiver.publishState(currentState, previousState)
        } catch (error: Exception) {
            CoroutineLauncher.logError(error, receiver.logger)
        }
    }
}
