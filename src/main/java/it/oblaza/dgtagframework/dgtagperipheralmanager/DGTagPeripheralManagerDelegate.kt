/*
 * Declares the callbacks a listener implements to receive per-tag results: connection completion,
 * disconnection and failure, calibration and counter reads, button presses, remote signal
 * strength, and raw trip or status bytes. Each callback passes the DGTag concerned, so one
 * listener can serve several tags at once.
 */
package it.oblaza.dgtagframework.dgtagperipheralmanager

import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagCalibrationStatus
import it.oblaza.dgtagframework.model.DGTagStatsCounter
import it.oblaza.dgtagframework.utilities.constant.DGTagConnectionError

interface DGTagPeripheralManagerDelegate {
    fun didConnectionCompletefor(dgTag: DGTag)
    fun didDisconnectionCompletefor(dgTag: DGTag)
    fun didConnectionFailedfor(
        dgTag: DGTag,
        error: DGTagConnectionError,
    )

    fun didCalibrationStatusRead(dgTag: DGTag, calibrationStatus: DGTagCalibrationStatus)
    fun didButtonPressed(value: Byte, dgTag: DGTag)
    fun didCounterStatsReadFor(dgTag: DGTag, counterStatsCounter: DGTagStatsCounter)
    fun didRemoteRssiReadFor(dgTag: DGTag, rssi: Int)
    fun didDGTagTripStatusRead(statusData: ByteArray, dgTag: DGTag)
    fun didDGTagStatusChanged(statusData: ByteArray, dgTag: DGTag)

}
