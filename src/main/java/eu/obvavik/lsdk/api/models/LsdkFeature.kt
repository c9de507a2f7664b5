/*
 * Lists the features an SDK event can be typed with, each marked by two flags that default to
 * false.
 */
package eu.obvavik.lsdk.api.models

/**
 * Entries name only the flag they set, so the other stays false; none sets both.
 */
enum class LsdkFeature (
    val recurrent: Boolean = false,
    val required: Boolean = false
) {
    SHUTDOWN,
    DEVICE_INFO(required = true),
    DEVICE_SETTINGS(required = true),
    LSDK_STATUS,
    LOCATION,
    TRIP_TIMEOUT,
    PHONE_CALLS(recurrent = true),
    VOIP_CALLS(recurrent = true),
    AUDIO_OUTPUT_TIMED(recurrent = true),
    CAR_UI(recurrent = true),
    SCREEN_STATE,
    SCREEN_LOCK,
    BOOT(required = true),
    TRANSITION(required = true),
    FOREGROUND_SERVICE(required = true),
    TRIP_NOTIFICATION,
    PING(required = true),
    BATTERY_STATE,
    SKIPPED_TRIP,
    KILLED_TRIP,
    LOCAL_TRIPS,
    LOCATION_PROVIDERS,
    LOG_MESSAGES(required = true),
    SENSORS,
    TAG_LOG_EVENT,
    BEHAVIOUR,
    CRASH,
    LOCAL_CRASHES,
    BLUETOOTH_STATE,
    NOTIFICATION_STATE,
    HYBRID,
    HYBRID_LOG_EVENT,
    PERMISSION_STATUS,
    APP_LIFECYCLE,
    PING_MANAGER,
    /**
     * BLUETOOTH_DEVICES is the one recurrent entry outside the run from PHONE_CALLS to CAR_UI.
     */
    BLUETOOTH_DEVICES(recurrent = true),
    APP_LOG_EVENT,
    REMOTE_CONFIG
}
