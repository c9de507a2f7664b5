package com.raltevo.android.vhbuildertools.sync

import eu.obvavik.lsdk.api.models.MotionEvent
import eu.obvavik.lsdk.api.models.SensorInfo
import eu.obvavik.lsdk.api.models.dto.LsdkPayloadType
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent

/**
 * Coroutine worker for handling sensor event data processing.
 *
 * This class saves the motion sensor data of an event, uploads it and then
 * deletes the sensor data and marks the event as synched.
 *
 * @property owner The MotionSensorsUploader instance that owns this worker
 * @property firstMap The first map passed to the save step
 * @property event The sensor event to be processed
 * @property secondMap The second map passed to the save step
 * @property sensors List of sensor data to be processed
 */
@Suppress("UNCHECKED_CAST")
class SensorEventWorker(
    val owner: MotionSensorsUploader,
    val firstMap: Map<LsdkPayloadType, List<MotionEvent>>,
    val event: LsdkSensorEvent,
    val secondMap: Map<LsdkPayloadType, SensorInfo?>,
    val sensors: List<LsdkPayloadType>
) {
    /**
     * The order matters. Upload uses the file name returned by the save step, and the data is
     * deleted and marked synched only after upload returns. An exception from save or upload
     * leaves the event unsynched.
     */
    suspend fun run() {
        val sensorsDataFileName = owner.saveMotionSensorsToFile(event, sensors, firstMap, secondMap)
        owner.uploadMotionSensors(sensorsDataFileName, event, sensors)
        owner.deleteSensorDataAndMarkSynched(event)
    }
}
