/*
 * Writes one custom tag log event, carrying the given tag, through the receiver's experimental
 * events API.
 */
package com.raltevo.android.vhbuildertools.blescan

import com.raltevo.android.vhbuildertools.logging.AppLogger
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.sampleapp.ble.BleBroadcastReceiver

internal class CustomTagLogger(
    private val receiver: BleBroadcastReceiver,
    private val tag: String
) {
    suspend fun execute() {
        try {
            receiver.sensingApi.experimentalApis().events().insertCustomTagLogEvent(tag)
        } catch (e: java.lang.Exception) {
            // Failures are logged and swallowed, so execute does not pass an Exception subclass on
            // to its caller.
            AppLogger.logException(e)
        }
    }
}
