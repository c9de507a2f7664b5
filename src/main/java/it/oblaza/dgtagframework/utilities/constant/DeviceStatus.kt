/*
 * Device status types keyed by one-byte codes from 0x00 to 0x0C. No entry uses 0x07, so a lookup
 * by that code matches nothing.
 */
package it.oblaza.dgtagframework.utilities.constant

enum class DeviceStatus(val code: Int) {
    TRIP_START(0x00),
    TRIP_STOP(0x01),
    TRIP_RESTART(0x02),
    TRIP_RUNNING(0x03),
    DB_EVENT(0x04),
    CRASH_EVENT(0x05),
    CRASH_MEMORY(0x06),
    DEV_COMMAND(0x08),
    FIRST_ACTIVATION_EVENT(0x09),
    BUTTON_EVENT(0x0A),
    SUSPECTED_REMOVAL(0x0B),
    REBOOT_DETECTED(0x0C),
}
