/*
 * Immutable record of a tag's identifiers and firmware.
 */
package eu.obvavik.lsdk.api.models

data class InnerTagInfo(
    val bundleId: String,
    val appId: String,
    val serialNumber: String,
    val firmwareVersion: String,
    val tagTripId: String?,
    val tagUserId: String?) {

    /**
     * String interpolation turns a null tagTripId into literal null, e.g. S1_null.
     */
    val historicalTripUuid: String get() {
        return "${serialNumber}_${tagTripId}"
    }
}
