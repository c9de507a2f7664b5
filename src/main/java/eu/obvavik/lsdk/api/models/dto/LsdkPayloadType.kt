/*
 * Names each payload kind, with a flag that separates sensor-sample kinds from event kinds.
 */
package eu.obvavik.lsdk.api.models.dto

/**
 * The sensor flag defaults to false, so only constants that pass sensor = true count as sensor
 * kinds.
 */
enum class LsdkPayloadType(val sensor: Boolean = false) {
    START_TRIP,
    END_TRIP,
    PING,
    LOCATION,
    TRANSITION,
    AUDIO_OUTPUT,
    PHONE_CALL,
    LIFECYCLE,
    BEHAVIOR,
    CRASH,
    LOG_EVENT,

    // --- SENSOR Typen ---
    ACCELEROMETER(sensor = true),
    ACCELEROMETER_RAW(sensor = true),
    DEVICE_ACCELERATION(sensor = true),
    GYROSCOPE(sensor = true),
    GYROSCOPE_RAW(sensor = true),
    DEVICE_ROTATION(sensor = true),
    GRAVITY(sensor = true),
    MAGNETIC_FIELD(sensor = true),
    MAGNETIC_FIELD_RAW(sensor = true),
    TAG_ACCELEROMETER,
    ;
}
