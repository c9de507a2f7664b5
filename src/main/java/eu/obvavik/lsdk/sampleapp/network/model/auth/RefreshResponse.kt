/*
 * Pairs a non-null access token with an integer expires value.
 */
package eu.obvavik.lsdk.sampleapp.network.model.auth

data class RefreshResponse(val accessToken: String, val expires: Int)
