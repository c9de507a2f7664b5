package eu.obvavik.lsdk.api.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Information about the external tag device.
 */
@Entity
data class LsdkTagInfo(
    /**
     * Bundle ID of the tag.
     */
    @ColumnInfo
    val bundleId: String,

    /**
     * Name of this tag application.
     */
    @ColumnInfo
    val appId: String,

    /**
     * Serial number of the tag.
     *
     * Device serial number is unique among all devices.
     */
    @PrimaryKey
    @ColumnInfo
    val serialNumber: String,

    /**
     * Firmware version string.
     */
    @ColumnInfo
    val firmwareVersion: String,

    /**
     * uuid of the recording the tag device was part of. Otherwise it's null.
     */
    @ColumnInfo
    val tripId: String?,

    /**
     * Device recording state begin timestamp.
     */
    @ColumnInfo
    val created: Long,

    /**
     * Device recording state end timestamp.
     */
    @ColumnInfo
    val modified: Long,

    /**
     * Vehicle setup of the tag recording.
     */
    @ColumnInfo
    val vehicleSetup: String? = null,

    /**
     * Firehose sync state of this tag info.
     */
    @ColumnInfo
    val syncFirehose: Int = 0,

    /**
     * ID of the user this tag info is marked for.
     */
    @ColumnInfo
    val userId: String? = null
) {
    /**
     * Copies only the identity, trip and user fields; created, modified, vehicleSetup and
     * syncFirehose are not carried over. userId is passed by position after named arguments, which
     * Kotlin accepts only while it stays the sixth parameter of InnerTagInfo.
     */
    fun toInnerTagInfo() =
        InnerTagInfo(
            bundleId = bundleId,
            appId = appId,
            serialNumber = serialNumber,
            firmwareVersion = firmwareVersion,
            tagTripId = tripId,
            tagUserId = userId
        )
}
