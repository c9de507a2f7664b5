/*
 * Lists seven onboarding stages in declaration order, from STARTED to COMPLETE.
 */
package eu.obvavik.lsdk.sampleapp.network.model.onboarding

enum class OnBoardingStatusType {
    STARTED,
    BLUETOOTH,
    MOTION_ACTIVITY,
    GEOLOCATION,
    NOTIFICATION,
    BATTERY_WHITELIST,
    COMPLETE
}
