/*
 * Lists the uppercase type strings that MqttEventManager writes into each stored DGTEvent's type
 * field.
 */
package it.oblaza.dgtagframework.uploadevents

internal enum class UTEventType(val type: String) {
    CONNECTION_DISCONNECTION("CONNECTION_STATUS_CHANGE"),
    TRIP("TRIP"),
    DRIVING("DRIVING_BEHAVIOR"),
    CRASH_START("CRASH_START"),
    CRASH_DATA("CRASH_DATA"),
    FOTA("FOTA"),
    COMMAND("COMMAND"),
    GENERIC_EVENT("EVENT")
}
