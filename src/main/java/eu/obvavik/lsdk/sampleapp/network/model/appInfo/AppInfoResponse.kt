/*
 * Holds minimum-version and maintenance values for Android and iOS; every field is nullable and
 * defaults to null when omitted.
 */
package eu.obvavik.lsdk.sampleapp.network.model.appInfo

data class AppInfoResponse(
        val androidMinVersionCode: Int? = null,
        val androidUnderMaintenance: Boolean? = null,
        val iosMinVersion: String? = null,
        val iosUnderMaintenance: Boolean? = null
)
