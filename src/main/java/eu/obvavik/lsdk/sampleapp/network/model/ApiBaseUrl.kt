/*
 * Wraps a base URL string in its own type.
 */
package eu.obvavik.lsdk.sampleapp.network.model

internal data class ApiBaseUrl(val url: String)
