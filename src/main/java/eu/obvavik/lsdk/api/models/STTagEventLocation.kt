/*
 * One location sample whose timestamp is always required while every other reading may be null.
 */
package eu.obvavik.lsdk.api.models

data class STTagEventLocation(
    val timestamp: Long,
    val latitude: Double?,
    val longitude: Double?,
    val speed: Double?,
    val heading: Int?,
    val quality: Int?,
    val accuracy: Int?
)
