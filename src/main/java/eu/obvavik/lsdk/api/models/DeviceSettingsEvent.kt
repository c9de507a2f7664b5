package eu.obvavik.lsdk.api.models

/**
 * Indicates the moment (or reason) for the device settings event to happen.
 *
 * @param DEVICE_SETTINGS_AT_TRIP_START Device settings were reported at the start of a trip.
 * @param DEVICE_SETTINGS_AT_TRIP_END Device settings were reported at the end of a trip.
 * @param DEVICE_SETTINGS_AT_PING Device settings were reported at a ping.
 */
enum class DeviceSettingsEvent {
    /**
     * Each constant marks when the settings were captured; adding constants changes ordinal()
     * values, so append new ones at the end.
     */
    DEVICE_SETTINGS_AT_TRIP_START, DEVICE_SETTINGS_AT_TRIP_END, DEVICE_SETTINGS_AT_PING
}
