/*
 * Holds a username and password pair for authentication.
 */
package eu.obvavik.lsdk.sampleapp.network.model

data class LsdkAuthCredentials(val username: String, val password: String)
