/*
 * Groups an audio index, usage and contentType strings, plus an isMusicActive flag.
 */
package eu.obvavik.lsdk.api.models

data class AudioInfo(
    val index: Int,
    val usage: String,
    val contentType: String,
    val isMusicActive: Boolean
)
