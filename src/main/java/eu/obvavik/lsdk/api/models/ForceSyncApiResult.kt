/*
 * Mutable pair of an LsdkResult and an optional synched-trip list, which defaults to null.
 */
package eu.obvavik.lsdk.api.models

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue

data class ForceSyncApiResult(
    var synchedTrips: List<SynchedTrips>? = null,
    var result: LsdkResult<NoValue>
)
