/*
 * Pairs a trip status with the tag information it concerns.
 */
package eu.obvavik.lsdk.sampleapp.data.tag

import eu.obvavik.lsdk.api.models.TagInfo
import it.oblaza.dgtagframework.model.DGTTripStatus

data class TripStatusChangeExtra(
    val dgtagTripStatus: DGTTripStatus,
    val tagInfo: TagInfo
)
