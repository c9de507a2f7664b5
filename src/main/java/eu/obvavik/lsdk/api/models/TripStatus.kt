/*
 * Names three trip states: ongoing, ended or killed.
 */
package eu.obvavik.lsdk.api.models

enum class TripStatus {
    ONGOING,
    ENDED,
    KILLED
}
