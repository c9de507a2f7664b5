/*
 * Two settings kinds, each carrying a type string equal to its own constant name.
 */
package eu.obvavik.lsdk.api.models

enum class SettingsType(val type: String) {
    TRIP("TRIP"),
    LSDK("LSDK")
}
