/*
 * Groups string constants by message section. Header holds one set of keys. Payload holds one
 * nested class per event kind, plus GenericEvent's value and field sets. All of them are
 * compile-time constants in companion objects, so they are referenced by path, such as
 * UTKeys.Payload.Trip.tripId, without any instance. Several classes reuse the same strings. A key
 * alone therefore does not show which class it came from.
 */
package it.oblaza.dgtagframework.uploadevents

internal class UTKeys {

    /**
     * The Kotlin names often differ from the strings they hold, for example userId is "dID" and
     * taxId is "txID". Match on the string when reading a message.
     */
    class Header {
        companion object {
            const val appId = "aID"
            const val sendTimeStamp = "sTS"
            const val eventType = "type"
            const val eventTimeStamp = "eTS"
            /**
             * This key is "data", while GenericEvent's data key is "eData", so the two strings
             * differ.
             */
            const val data = "data"
            const val phoneNumber = "pNum"
            const val bundleId = "bID"
            const val taxId = "txID"
            const val userId = "dID"
            const val userName = "usr"
            const val tagId = "tID"
            const val sourceType = "sT"
            const val fwVersion = "tFw"
            const val bleStatus = "bleS"
        }
    }

    class Payload {
        /**
         * The five cal* strings here are identical to those in Crash_Data. Editing one set without
         * the other makes them diverge.
         */
        class Connection {
            companion object {
                const val connectionTimer = "connTim"
                const val disconectionTimer = "disconnTim"
                const val battery = "battery"
                const val batteryVolt = "batteryVolt"
                const val rssiMin = "rssiMin"
                const val rssiMax = "rssiMax"
                const val rssiAvg = "rssiAvg"
                const val paS = "paS"
                const val paM = "paM"
                const val calUpDown = "calUpDown"
                const val calSinB = "calSinB"
                const val calCosB = "calCosB"
                const val calSinG = "calSinG"
                const val calCosG = "calCosG"
            }
        }

        class Trip {
            companion object {
                const val tripId = "tripId"
                const val tripType = "tripT"
            }
        }

        class Acceleration {
            companion object {
                /**
                 * "ts" is also the string of Position.posTimeStamp, so both classes use the same
                 * key for their timestamps.
                 */
                const val timestamp = "ts"
                const val accX = "accX"
                const val accY = "accY"
                const val accZ = "accZ"
            }
        }

        class Position {
            companion object {
                const val posLatitude = "posLat"
                const val posLongitude = "posLon"
                const val posAccuracy = "posA"
                const val posSpeed = "posS"
                const val posHeading = "posH"
                const val posTimeStamp = "ts"
                const val posQuality = "posQ"
                /**
                 * "pos" is the only Position key without a further suffix. The other Position keys
                 * besides the shared "ts" all start with "pos".
                 */
                const val pos = "pos"
            }
        }

        class DrivingBehavior {
            companion object {
                const val dbEventType = "dbT"
                const val eventDuration = "dbD"
                const val eventSeverity = "dbS"
                const val deltaSpeed = "dbDS"
                const val acc2d = "acc2d"
            }
        }

        /**
         * crashT, crashId, cMaxAcc and climax are repeated with the same strings in Crash_Data.
         * Crash_Data adds sampling, sample-list and calibration keys.
         */
        class Crash_Start {
            companion object {
                const val crash_type = "crashT"
                const val crash_id = "crashId"
                const val max_acc = "cMaxAcc"
                const val aci_status_validity = "aciSv"
                const val position_climax = "climax"
            }
        }
        class Crash_Data {
            companion object {
                const val crash_type = "crashT"
                const val crash_id = "crashId"
                const val sampling_frequency = "accFreq"
                const val max_acc = "cMaxAcc"
                /**
                 * Unlike most keys, these two are full words, "accelerations" and "positions".
                 */
                const val crash_acceleration_samples = "accelerations"
                const val crash_positions = "positions"
                const val position_climax = "climax"
                const val calCosB = "calCosB"
                const val calCosG = "calCosG"
                const val calSinB = "calSinB"
                const val calSinG = "calSinG"
                const val calUpDown = "calUpDown"
            }
        }

        /**
         * Fota and Configuration map their four constants to the same four strings, "cID", "acID",
         * "fID" and "fErr". The two are told apart only by something outside these keys.
         */
        class Fota {
            companion object {
                const val correlationId = "cID"
                const val alternateCorrelationId = "acID"
                const val fotaCause = "fID"
                const val failType = "fErr"
            }
        }

        class Configuration {
            companion object {
                const val correlationId = "cID"
                const val alternateCorrelationId = "acID"
                const val confCause = "fID"
                const val confFailType = "fErr"
            }
        }
        class GenericEvent {
            companion object {
                const val event_id = "eID"
                const val cause = "eC"
                const val data = "eData"
            }

            /**
             * These field keys are snake_case, unlike the camel-case keys elsewhere.
             */
            class DataKeyFields {
                companion object {
                    const val removalType = "removal_type"
                }
            }

            /**
             * These constants are uppercase values rather than key names, in contrast to every
             * other group here.
             */
            class CauseType {
                companion object {
                    const val tampering = "SUSPECTED_REMOVAL"
                    const val debug = "DEBUG"
                }
            }
            /**
             * Unlike DataKeyFields, these keys mix full words ("payload") with short forms
             * ("vSdk", "os").
             */
            class DebugDataKeyFields {
                companion object {
                    const val payload = "payload"
                    const val sdk_version = "vSdk"
                    const val operative_system = "os"
                }
            }
        }
    }
}
