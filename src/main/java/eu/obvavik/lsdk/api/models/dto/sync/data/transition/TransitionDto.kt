/*
 * Carries one transition record; every field except mode is nullable.
 */
package eu.obvavik.lsdk.api.models.dto.sync.data.transition

import com.raltevo.android.vhbuildertools.core.TripDetectionSettings
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode

data class TransitionDto(
    val tripId: String?,
    val id: String?,
    val ts: Long?,
    val value: String?,
    val type: String?,
    val lsdkExtra: String?,
    val mode: LsdkTripDetectionMode = TripDetectionSettings.defaultMode(),
)
