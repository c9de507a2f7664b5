/*
 * Describes one sensor's properties; every field is nullable and defaults to null, so SensorInfo()
 * with no arguments is a valid instance.
 */
package eu.obvavik.lsdk.api.models

data class SensorInfo(
    val name: String? = null,
    val vendor: String? = null,
    val version: Int? = null,
    val minDelay: Int? = null,
    val maxDelay: Int? = null,
    val maximumRange: Float? = null,
    val resolution: Float? = null,
    val stringType: String? = null,
    val power: Float? = null
)
