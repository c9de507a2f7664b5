/*
 * Holds an app ID and a bundle ID, both non-null strings.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class RecoverOldTagRequest(
    val appId: String,
    val bundleId: String,
)
