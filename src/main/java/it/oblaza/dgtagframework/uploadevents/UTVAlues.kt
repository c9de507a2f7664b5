/*
 * Integer codes grouped by payload topic, each group as constants in a nested class's companion
 * object. The same number recurs across groups: 0 is a trip start, a right cornering, a mini crash
 * and a failed configuration. A value is therefore only meaningful together with its group.
 */
package it.oblaza.dgtagframework.uploadevents

class UTVAlues {
    class Payload {
        class Trip {
            companion object{
                /**
                 * The trip codes are not contiguous: no constant here uses 1, 4 or 5.
                 */
                const val trip_code_start:Int = 0
                const val trip_code_end:Int = 2
                const val trip_code_restart:Int = 3
                const val trip_code_resume:Int = 6
            }
        }
        class DrivingBehavior {
            companion object {
                const val db_event_corneringR:Int = 0
                const val db_event_corneringL:Int = 1
                const val db_event_hard_brake:Int = 2
                const val db_event_strong_acc:Int = 3
            }
        }

        class CrashEvent{
            companion object {
                const val crash_type_mini:Int = 0
                const val crash_type_regular:Int = 1
                /**
                 * 99 stands apart from the 0 and 1 used by the other crash types.
                 */
                const val crash_type_no_crash:Int = 99
            }
        }

        class Configuration {
            companion object {
                /**
                 * This class holds two separate sets, a result (0–1) and a fail type (0–2), so 0
                 * appears in both.
                 */
                const val configuration_failed: Int = 0
                const val configuration_completed: Int = 1
                const val fail_type_format: Int = 0
                const val fail_type_connection: Int = 1
                const val fail_type_invalid_input: Int = 2
            }
        }

        class FotaError {
            companion object {
                const val generic_error: Int = 0
                const val file_invalid: Int = 1
                const val failed_to_connect: Int = 2
                const val service_discovery_failed: Int = 3
                const val device_not_supported: Int = 4
                const val bluetooth_disabled: Int = 5
                const val device_disconnected: Int = 6
            }
        }
        class FotaResult {
            companion object {
                /**
                 * No explicit type is given, so these are inferred as Int from the literals.
                 */
                const val fota_error = 0
                const val fota_started = 1
                const val firmware_downloaded = 2
                const val fota_completed = 3
            }
        }
    }
}
