/*
 * Groups a nullable positionClimax location with a non-null list of locations, which may still be
 * empty.
 */
package eu.obvavik.lsdk.api.models

data class STTagCrashLocationInfo(
    val positionClimax: STTagEventLocation?,
    val positionList: List<STTagEventLocation>
)
