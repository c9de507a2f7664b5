/*
 * Wraps a single link string in an immutable data class.
 */
package eu.obvavik.lsdk.sampleapp.network.model.anomalies

data class InviteFriendsModel(val link: String)
