/*
 * Wraps a single non-null refresh token as one request body.
 */
package eu.obvavik.lsdk.sampleapp.network.model.auth

data class RefreshRequest(val refreshToken: String)
