/*
 * Holds a trip id, a timestamp and a mode-of-transport transition, none of which may be null.
 */
package eu.obvavik.lsdk.api.models.dto.sync.notification.tripstart

import eu.obvavik.deriskcommon.model.ModeOfTransportTypeLsdk

class TripStartDto(
    val tripId: String,
    val timestamp: Long,
    val transitionType: ModeOfTransportTypeLsdk
)
