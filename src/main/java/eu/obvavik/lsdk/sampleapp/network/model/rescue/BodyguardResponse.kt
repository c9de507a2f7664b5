/*
 * Wraps a single hasBodyguard flag in a one-field data class.
 */
package eu.obvavik.lsdk.sampleapp.network.model.rescue

data class BodyguardResponse(val hasBodyguard: Boolean)
