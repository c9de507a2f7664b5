package eu.obvavik.lsdk.api.models

import com.google.gson.annotations.SerializedName as FieldName
import eu.obvavik.deriskcommon.model.ModeOfTransportTypeLsdk

/**
 * Property names differ from the serialized keys in FieldName (os is "OS", nWayPoints is
 * "n_waypoints"). Renaming a property is safe, but changing a key is not.
 */
class ProcessedTrip {
    @FieldName("key")
    var key: String? = null

    @FieldName("startdate")
    var startDate: Long = 0

    @FieldName("enddate")
    var endDate: Long = 0

    @FieldName("recording_device")
    var recordingDevice: LsdkRecordingDevice? = null
        /**
         * The setter is private, so code outside this class can read recordingDevice but cannot
         * assign it.
         */
        private set

    @FieldName("n_events")
    var n_events: Int = 0
        private set

    @FieldName("duration_min")
    var durationMin: Double = 0.0

    @FieldName("distance")
    var distance: Double = 0.0

    @FieldName("processing_result")
    var processingResult: ProcessingResultType? = null

    @FieldName("type")
    var type: ModeOfTransportTypeLsdk? = null

    @FieldName("waypoints")
    var waypoints: List<Waypoint>? = null

    @FieldName("tenant_id")
    var tenantId: String? = null

    @FieldName("account_id")
    var accountId: String? = null

    @FieldName("combined_id")
    var combinedId: String? = null

    @FieldName("user_id")
    var userId: String? = null

    @FieldName("trip_id")
    var tripId: String? = null

    @FieldName("status")
    var status: String? = null

    @FieldName("OS")
    var os: String? = null

    /**
     * This count is stored on its own and is never derived from waypoints here.
     */
    @FieldName("n_waypoints")
    var nWayPoints: Int = 0

    @FieldName("events")
    var events: List<ProcessedEvent>? = null
        private set

    /**
     * Lowercase constant names are what name() returns.
     */
    enum class ProcessingResultType {
        hidden,
        processed
    }

}
