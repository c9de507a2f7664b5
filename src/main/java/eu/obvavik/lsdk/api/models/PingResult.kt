/*
 * Records one ping's outcome. Only the status string and force-sync type are required. Trip and
 * crash counts before and after, the foreground flag, the sync error reason, synced trip list,
 * trips-to-sync counts and duration stay null unless set.
 */
package eu.obvavik.lsdk.api.models

import eu.obvavik.lsdk.api.LsdkResult

data class PingResult(
    val status: String,
    val localTripsBefore: Int? = null,
    val localTripsAfter: Int? = null,
    val localCrashesBefore: Int? = null,
    val localCrashesAfter: Int? = null,
    val setForegroundSuccess: Boolean? = null,
    val syncErrorReason: LsdkResult.ErrorReason? = null,
    val pingTripsIds: List<SynchedTrips>? = null,
    val pingTripsToSyncBefore: Int? = null,
    val pingTripsToSyncAfter: Int? = null,
    val durationMillis: Long? = null,
    val forceSyncType: ForceSyncType
)
