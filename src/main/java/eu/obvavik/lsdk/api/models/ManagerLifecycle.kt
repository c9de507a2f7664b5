/*
 * Two lifecycle scopes, LSDK and TRIP, with no behaviour attached.
 */
package eu.obvavik.lsdk.api.models

enum class ManagerLifecycle {
    LSDK,
    TRIP
}
