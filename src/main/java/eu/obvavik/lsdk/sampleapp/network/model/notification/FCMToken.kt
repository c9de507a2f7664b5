/*
 * Holds a single token string in a one-field data class.
 */
package eu.obvavik.lsdk.sampleapp.network.model.notification

data class FCMToken(val fcmToken: String)
