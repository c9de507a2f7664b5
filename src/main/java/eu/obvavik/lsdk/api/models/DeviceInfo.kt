/*
 * Holds nullable device manufacturer, model, integer version and release string.
 */
package eu.obvavik.lsdk.api.models

data class DeviceInfo(
    val manufacturer: String?,
    val model: String?,
    val version: Int?,
    val versionRelease: String?,
)
