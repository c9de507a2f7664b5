package eu.obvavik.lsdk.api.models

/**
 * This object tracks the processing of a Sync Chunk
 *
 * @param synchedTrips is a list of synched Trips
 */
data class SyncProcessChunkResult (
    val synchedTrips: List<SynchedTrips>,
    val exception: Exception? = null
)
