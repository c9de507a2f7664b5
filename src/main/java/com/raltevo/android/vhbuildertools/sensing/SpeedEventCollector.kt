package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.logging.AppLogger

/**
 * Collects the speed events emitted by the sensing SDK.
 */
internal class SpeedEventCollector(
    private val controller: SensingManager,
) {

    suspend fun run() {
        try {
            // Collection suspends here until the flow ends; an exception stops it for good.
            controller.sensing.getSpeedEventFlow().collect(SpeedEventLogger.INSTANCE)
        } catch (exception: Exception) {
            AppLogger.error(exception)
        }
    }
}
