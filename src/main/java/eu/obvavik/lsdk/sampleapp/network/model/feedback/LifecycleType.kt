/*
 * Enumerates ten kinds of device condition, covering location, permissions, notifications, battery
 * and Bluetooth.
 */
package eu.obvavik.lsdk.sampleapp.network.model.feedback

enum class LifecycleType {
    LOCATION_ALWAYS,
    PRECISE_LOCATION,
    WHITE_LISTED,
    ACTIVITY_RECOGNITION,
    NOTIFICATIONS,
    BATTERY_SAVE_CHANGED,
    BATTERY_STATE,
    LOCATION_PROVIDERS,
    BLUETOOTH_STATE,
    BLUETOOTH
}
