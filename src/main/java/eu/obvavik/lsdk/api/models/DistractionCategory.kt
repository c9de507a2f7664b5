/*
 * Enum with two categories of distraction, ordinary phone calls and VoIP calls.
 */
package eu.obvavik.lsdk.api.models

enum class DistractionCategory {
    PHONE_CALL,
    PHONE_CALL_VOIP
}
