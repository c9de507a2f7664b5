package eu.obvavik.lsdk.api.models

/**
 * This data class helps in chunking
 *
 * @param idMinChunk is the min ID of a Motion or Event in the chunk
 * @param idMaxChunk is the max ID of a Motion or Event in the chunk
 */
data class SyncChunkParams(
    val idMinChunk: Long,
    val idMaxChunk: Long,
    val idMinTotal: Long,
    val idMaxTotal: Long,
    val syncType: SyncChunkType,
    val tripId: Long
    )
