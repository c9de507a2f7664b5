/*
 * Holds one processed trip as parsed from JSON by Gson; any absent key leaves its property at its
 * default, null or zero. Private setters keep callers from assigning the recording device, event
 * count and event list.
 */
package eu.obvavik.lsdk.api.models

import com.google.gson.annotations.SerializedName
import eu.obvavik.deriskcommon.model.ModeOfTransportTypeLsdk

/**
 * Property names differ from the serialized keys in SerializedName (os is "OS", nWayPoints is
 * "n_waypoints"). Renaming a property is safe, but changing a key is not.
 */
class ProcessedTrip {
    @SerializedName("key")
    var key: String? = null

    @SerializedName("startdate")
    var startDate: Long = 0

    @SerializedName("enddate")
    var endDate: Long = 0

    @SerializedName("recording_device")
    var recordingDevice: LsdkRecordingDevice? = null
        /**
         * Gson writes the field by reflection, so the private setter does not block parsing.
         */
        private set

    @SerializedName("n_events")
    var n_events: Int = 0
        private set

    @SerializedName("duration_min")
    var durationMin: Double = 0.0

    @SerializedName("distance")
    var distance: Double = 0.0

    @SerializedName("processing_result")
    var processingResult: ProcessingResultType? = null

    @SerializedName("type")
    var type: ModeOfTransportTypeLsdk? = null

    @SerializedName("waypoints")
    var waypoints: List<Waypoint>? = null

    @SerializedName("tenant_id")
    var tenantId: String? = null

    @SerializedName("account_id")
    var accountId: String? = null

    @SerializedName("combined_id")
    var combinedId: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("trip_id")
    var tripId: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("OS")
    var os: String? = null

    /**
     * Read from its own key, not counted from waypoints, so it can differ from that list's size.
     */
    @SerializedName("n_waypoints")
    var nWayPoints: Int = 0

    @SerializedName("events")
    var events: List<ProcessedEvent>? = null
        private set

    /**
     * Gson matches these constant names as written, so JSON must use the lowercase strings; an
     * unmatched value leaves processingResult null.
     */
    enum class ProcessingResultType {
        hidden,
        processed
    }

}
