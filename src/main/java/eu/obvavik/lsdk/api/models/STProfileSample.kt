/*
 * One indexed acceleration sample on three axes, stamped in milliseconds.
 */
package eu.obvavik.lsdk.api.models

data class STProfileSample(
    val index: Int,
    val xAcc: Int,
    val yAcc: Int,
    val zAcc: Int,
    val timestampMs: Long
)
