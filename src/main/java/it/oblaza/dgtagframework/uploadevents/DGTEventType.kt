/*
 * Lists the tag event kinds. Each carries a lowercase string, and MqttEventManager passes the
 * chosen entry to the encoder when it builds the payload.
 */
package it.oblaza.dgtagframework.uploadevents

internal enum class DGTEventType(val type: String) {
    CONNECTION("connection"),
    DISCONNECTION("disconnection"),
    TRIP("trip"),
    DRIVING_BEHAVIOR("driving_behavior"),
    CRASH_CLIMAX("crash_climax"),
    CRASH_DOWNLOAD("crash_download"),
    FOTA("fota"),
    CONFIGURATION("configuration"),
    GENERIC_EVENT("generic_event")
}
