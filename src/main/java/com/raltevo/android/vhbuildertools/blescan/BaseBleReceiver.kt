package com.raltevo.android.vhbuildertools.blescan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import eu.obvavik.lsdk.sampleapp.MainApplication
import eu.obvavik.lsdk.sampleapp.ble.BleBroadcastReceiver

/**
 * Base of the BLE scan receiver: before the receiver's own onReceive runs, it is handed what the
 * application was injected with (the SDK, the app scope and SensingManager's MAC scanner), once.
 */
abstract class BaseBleReceiver : BroadcastReceiver() {
    private var injected = false

    override fun onReceive(context: Context?, intent: Intent) {
        if (injected || context == null) return
        val application = context.applicationContext as MainApplication
        val receiver = this as BleBroadcastReceiver
        receiver.sensingApi = application.lsdk
        receiver.scope = application.scope
        receiver.bleManager = application.lsdkManager.macScanner
        injected = true
    }
}
