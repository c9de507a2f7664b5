package com.raltevo.android.vhbuildertools.receivers

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.raltevo.android.vhbuildertools.sensing.BluetoothStateMonitor
import com.raltevo.android.vhbuildertools.sensing.DgTagController
import com.raltevo.android.vhbuildertools.sensing.PowerSaveModeMonitor

/**
 * The activity's receivers, one class switching on [mode]: 4 refreshes the [BluetoothStateMonitor]'s
 * adapter state when the adapter is turned on or off, 5 reads the power saver again when the
 * [PowerSaveModeMonitor]'s broadcast arrives, 6 logs a tag bond change (pairing, unpairing) through
 * the [DgTagController].
 */
class SwitchingReceiver(private val owner: Any, private val mode: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (mode) {
            4 -> (owner as BluetoothStateMonitor).refreshAdapterState()
            5 -> (owner as PowerSaveModeMonitor).let {
                it.listener.isPowerSaveModeOff.value = !PowerSaveModeMonitor.isPowerSaveMode(context)
            }
            else -> {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                val previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR)
                val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
                (owner as DgTagController).logEvent("bond_state_changed", "${device?.address}: $previous -> $state", false)
            }
        }
    }
}
