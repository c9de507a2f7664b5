/*
 * Holds a tag's bundle, app, serial and firmware identifiers plus optional trip and user ids.
 */
package eu.obvavik.lsdk.api.models

data class TagInfo(
    val bundleId: String,
    val appId: String,
    val serialNumber: String,
    val firmwareVersion: String,
    val tagTripId: String?,
    val tagUserId: String?,

    ) {
    /**
     * Arguments are passed by position, so InnerTagInfo's parameter order must match this one.
     */
    fun toInnerTagInfo(): InnerTagInfo =
        InnerTagInfo(bundleId, appId, serialNumber, firmwareVersion, tagTripId, tagUserId);
}
