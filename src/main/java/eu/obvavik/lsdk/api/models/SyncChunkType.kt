/*
 * Lists the two values that SyncChunkParams.syncType can hold.
 */
package eu.obvavik.lsdk.api.models

enum class SyncChunkType {
    EVENT,
    MOTION
}
