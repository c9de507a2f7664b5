/*
 * Holds a trip id, a timestamp and a mode-of-transport transition; the id and timestamp may be
 * null.
 */
package eu.obvavik.lsdk.api.models.dto.sync.notification.tripend

import eu.obvavik.deriskcommon.model.ModeOfTransportTypeLsdk

class TripEndDto(
    val tripId: String?,
    val timestamp: Long?,
    val transitionType: ModeOfTransportTypeLsdk
)
