/*
 * Bundles a sync type, which defaults to DIRECT, with an optional message and notification id.
 */
package eu.obvavik.lsdk.sampleapp.network.model.firebase

data class FirebaseNotificationExtra(
    val syncType: FirebaseTokenSyncType = FirebaseTokenSyncType.DIRECT,
    val message: String? = null,
    val notificationId: String? = null,
)
