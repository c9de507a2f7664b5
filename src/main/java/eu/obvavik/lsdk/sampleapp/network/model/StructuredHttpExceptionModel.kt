/*
 * Holds a message, a code and the remaining attempts, each nullable so any may be absent.
 */
package eu.obvavik.lsdk.sampleapp.network.model

data class StructuredHttpExceptionModel(
    val msg: String?,
    val code: String?,
    val attemptsLeft: Int?
)
