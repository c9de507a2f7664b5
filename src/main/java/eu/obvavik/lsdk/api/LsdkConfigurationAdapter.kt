/*
 * Converts an LsdkConfiguration to and from a Gson JSON object, with one named property per
 * setting. deserialize reads each property inside its own try, so a missing or wrongly typed field
 * becomes null and is logged through lsdkLog instead of failing the whole parse. Text values are
 * then mapped to a class or enum constant with the same per-field recovery. serialize writes the
 * reverse, using the same property names and the same feature separator, so deserialize can read
 * its output back. The adapter holds no state beyond the logger, and its two methods can be called
 * in any order.
 */
package eu.obvavik.lsdk.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import eu.obvavik.lsdk.api.models.HybridType
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkLogMessageType
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode
import java.lang.reflect.Type

/**
 * Acts as both serializer and deserializer for Gson, and sends every recovered error to lsdkLog.
 */
class LsdkConfigurationAdapter(private val lsdkLog: SdkLogger) :
    JsonSerializer<LsdkConfiguration>, JsonDeserializer<LsdkConfiguration> {

    companion object {
        private const val JSON_PROP_ACTIVITY = "foregroundNotificationDestActivity"
        private const val JSON_PROP_FEATURES = "enabledFeatures"
        /**
         * serialize joins and deserialize splits on this exact two-character separator, so a list
         * written as "A,B" without the space stays one unknown name.
         */
        private const val JSON_PROP_FEATURES_SEPARATOR = ", "
        private const val JSON_PROP_DEBUG_TRANSITIONS = "debugTransitions"
        private const val JSON_PROP_SYNC_LOG_LEVEL = "syncLogLevel"
        private const val JSON_PROP_TRIP_DETECTION_MODE = "tripDetectionMode"
        private const val JSON_PROP_ENABLE_EXPERIMENTAL_FEATURE_SENSORS =
            "enableExperimentalFeatureSensors"
        private const val JSON_PROP_ENABLE_TAG_HYBRID = "enableTagHybrid"
        private const val JSON_PROP_THRESHOLD_CRASH_DETECTION_MIN_INTENSITY_MS_2 =
            "thresholdCrashDetectionMinIntensityMs2"
        private const val JSON_PROP_THRESHOLD_CRASH_DETECTION_COOLDOWN_SECONDS =
            "thresholdCrashDetectionCooldownSeconds"
        private const val JSON_PROP_ENABLE_TRIP_SENSORS_CSV =
            "enableTripSensorsCsv"
        private const val JSON_PROP_HYBRID_TYPE =
            "hybridType"
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LsdkConfiguration {
        // throws IllegalStateException when the element is not a JSON object
        val jsonObject = json?.asJsonObject

        if (jsonObject == null) {
            lsdkLog.error(msg = "Got null object on configuration deserialization")
            // return default configuration
            return LsdkConfiguration(null)
        }

        // Each read sits in its own try, so one bad field only nulls itself. An absent key gives
        // null through ?., but a key present as JSON null returns JsonNull, whose accessors throw
        // and land in the catch.
        val activity = try {
            jsonObject[JSON_PROP_ACTIVITY]?.asString
        } catch (e: Exception) {
            lsdkLog.error(e)
            null
        }
        val enabledFeatures = try {
            jsonObject[JSON_PROP_FEATURES]?.asString
        } catch (e: Exception) {
            lsdkLog.error(e)
            null
        }
        // Gson parses a string primitive with Boolean.parseBoolean, so "true" gives true and any
        // other text gives false without reaching the catch, while an object or array throws.
        val debugTransitions = try {
            jsonObject[JSON_PROP_DEBUG_TRANSITIONS]?.asBoolean
        } catch (e: Exception) {
            lsdkLog.error(e)
            null
        }
        val syncLogLevel = try {
            jsonObject[JSON_PROP_SYNC_LOG_LEVEL]?.asString
        } catch (e: Exception) {
            lsdkLog.error(e)
            null
        }
        val tripDetectionMode = try {
            jsonObject[JSON_PROP_TRIP_DETECTION_MODE]?.asString
        } catch (e: Exception) {
            lsdkLog.error(e)
            null
        }
        val enableExperimentalFeatureSensors = try {
            jsonObject[JSON_PROP_ENABLE_EXPERIMENTAL_FEATURE_SENSORS]?.asBoolean
        } catch (e: Exception) {
            lsdkLog.error(e)
            null
        }
        val enableTagHybrid = try {
            jsonObject[JSON_PROP_ENABLE_TAG_HYBRID]?.asBoolean
        } catch (e: Exception) {
            lsdkLog.error(e)
            null
        }
        // A numeric string such as "9.5" is parsed to 9.5f, and non-numeric text throws
        // NumberFormatException and yields null. Explicit nulls, which serialize writes for unset
        // thresholds, also come back as null through the catch.
        val thresholdCrashDetectionMinIntensityMs2 = try {
            jsonObject[JSON_PROP_THRESHOLD_CRASH_DETECTION_MIN_INTENSITY_MS_2]?.asFloat
        } catch (e: Exception) {
            lsdkLog.error(e)
            null
        }
        val thresholdCrashDetectionCooldownSeconds = try {
            jsonObject[JSON_PROP_THRESHOLD_CRASH_DETECTION_COOLDOWN_SECONDS]?.asLong
        } catch (e: Exception) {
            lsdkLog.error(e)
            null
        }

        val hybridType = try {
            jsonObject[JSON_PROP_HYBRID_TYPE]?.asString
        } catch (e: Exception) {
            lsdkLog.error(e)
            null
        }

        val enableTripSensorsCsv = try {
            jsonObject[JSON_PROP_ENABLE_TRIP_SENSORS_CSV]?.asBoolean
        } catch (e: Exception) {
            lsdkLog.error(e)
            null
        }

        // Arguments are positional, so their order must match the LsdkConfiguration constructor,
        // and it differs from the read order above because enableTripSensorsCsv comes before
        // hybridType.
        return LsdkConfiguration(
            activity?.let {
                try {
                    // Resolves the fully qualified name that serialize writes; an unknown class is
                    // logged and gives null instead of failing.
                    Class.forName(it)
                } catch (e: Exception) {
                    lsdkLog.error(e)
                    null
                }
            },
            enabledFeatures?.let { lsdkFeatures: String ->
                val list = lsdkFeatures.split(JSON_PROP_FEATURES_SEPARATOR).filter { it.isNotEmpty() }.map {
                    // Names are split on the separator and blanks are dropped, so an empty string
                    // gives an empty list and then an empty set, not null. Each remaining name
                    // must match an LsdkFeature constant exactly.
                    try {
                        LsdkFeature.valueOf(it)
                    } catch (e: Exception) {
                        lsdkLog.error(e)
                        null
                    }
                }.let { theList ->
                    if (theList.any { it == null }) {
                        // All or nothing: for "A, B" where B is not a constant, the list is [A,
                        // null] and the whole feature set becomes null.
                        lsdkLog.error(msg = "Replacing with null since we have some null features [lsdkFeatures: $theList]")
                        null
                    } else {
                        theList
                    }
                }
                // Nulls are already excluded at this point, so filterNotNull only narrows the
                // type, and toSet collapses repeated names.
                list?.filterNotNull()?.toSet()
            },
            debugTransitions,
            syncLogLevel?.let {
                try {
                    LsdkLogMessageType.valueOf(it)
                } catch (e: Exception) {
                    lsdkLog.error(e)
                    null
                }
            },
            tripDetectionMode?.let {
                try {
                    LsdkTripDetectionMode.valueOf(it)
                } catch (e: Exception) {
                    lsdkLog.error(e)
                    null
                }
            },
            enableExperimentalFeatureSensors,
            enableTagHybrid,
            thresholdCrashDetectionMinIntensityMs2,
            thresholdCrashDetectionCooldownSeconds,
            enableTripSensorsCsv,
            try {
                // Here the try wraps the let, unlike the other enums, but the outcome is the same:
                // unknown text is logged and gives null.
                hybridType?.let { HybridType.valueOf(it) }
            } catch (e: Exception) {
                lsdkLog.error(e)
                null
            }
        )
    }

    @Suppress("DEPRECATION_ERROR") // the deprecated thresholds are still written
    override fun serialize(
        src: LsdkConfiguration?,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ) =
        JsonObject().also {
            // A null source still returns an object, an empty one, after logging.
            if (src != null) {
                src.foregroundNotificationDestActivity?.let { activityClazz ->
                    it.addProperty(JSON_PROP_ACTIVITY, activityClazz.name)
                }

                // An empty set is written as an empty string, which deserialize turns back into an
                // empty set.
                it.addProperty(JSON_PROP_FEATURES, src.enableFeatures.joinToString(JSON_PROP_FEATURES_SEPARATOR))
                it.addProperty(JSON_PROP_DEBUG_TRANSITIONS, src.debugTransitions)
                it.addProperty(JSON_PROP_SYNC_LOG_LEVEL, src.syncLogLevel.toString())
                it.addProperty(JSON_PROP_TRIP_DETECTION_MODE, src.tripDetectionMode.toString())
                it.addProperty(JSON_PROP_ENABLE_EXPERIMENTAL_FEATURE_SENSORS, src.enableExperimentalFeatureSensors)
                it.addProperty(JSON_PROP_ENABLE_TAG_HYBRID, src.enableTagHybrid)
                // Unset thresholds are written as explicit JSON null, whereas an unset activity is
                // left out entirely.
                it.add(
                    JSON_PROP_THRESHOLD_CRASH_DETECTION_COOLDOWN_SECONDS,
                    src.thresholdCrashDetectionCooldownSeconds.takeIf { value -> value != null }?.let { value -> JsonPrimitive(value) } ?: com.google.gson.JsonNull.INSTANCE
                )
                it.add(
                    JSON_PROP_THRESHOLD_CRASH_DETECTION_MIN_INTENSITY_MS_2,
                    src.thresholdCrashDetectionMinIntensityMs2.takeIf { value -> value != null }?.let { value -> JsonPrimitive(value) } ?: com.google.gson.JsonNull.INSTANCE
                )
                it.addProperty(JSON_PROP_ENABLE_TRIP_SENSORS_CSV, src.enableTripSensorsCsv)
                it.addProperty(JSON_PROP_HYBRID_TYPE, src.hybridType.toString())

            } else {
                lsdkLog.error(msg = "Null source configuration")
            }
        }
}
