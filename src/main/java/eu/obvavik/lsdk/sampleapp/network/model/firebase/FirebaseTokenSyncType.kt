/*
 * Lists the two sync modes, DIRECT and WORKER, that FirebaseNotificationExtra can carry.
 */
package eu.obvavik.lsdk.sampleapp.network.model.firebase

enum class FirebaseTokenSyncType {
    DIRECT, WORKER
}
