package com.raltevo.android.vhbuildertools.transition

import eu.obvavik.deriskcommon.model.ModeOfTransportTypeLsdk
import eu.obvavik.lsdk.api.models.LsdkRecordingDevice

/**
 * One row of the console's trip lists (tripdetail.TripSummary for a local trip): what the row
 * shows of the trip, whatever list it comes from.
 */
interface ConsentSource {
    val id: String
    val sequence: Int
    val type: ModeOfTransportTypeLsdk?
    val status: String
    val startTime: Long
    val endTime: Long?
    val secondaryEnd: Long?
    val isSyncedFirehose: Boolean
    val recordingDevice: LsdkRecordingDevice?
    val locationCount: Int

    // The same values under the shrunk names trips.TripInfoLambda's trip details read (as transition.f).
    fun a(): Long = startTime
    fun b(): LsdkRecordingDevice? = recordingDevice
    fun c(): Int = sequence
    fun d(): Boolean = isSyncedFirehose
    fun e(): Long? = endTime
    fun f(): Long? = secondaryEnd
    fun g(): String = status
    fun h(): Int = locationCount
}
