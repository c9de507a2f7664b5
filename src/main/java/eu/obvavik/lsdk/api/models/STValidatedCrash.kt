/*
 * Carries a crash event, its validated flag, and location info that may be null.
 */
package eu.obvavik.lsdk.api.models

data class STValidatedCrash(
    val validated: Boolean,
    val crash: STCrashProfileEvent,
    val locations: STTagCrashLocationInfo?
)
