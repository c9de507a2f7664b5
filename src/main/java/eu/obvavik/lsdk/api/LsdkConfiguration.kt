/*
 * Holds the settings used to initialize the SDK as an immutable data class. Its primary
 * constructor supplies a default for every field except the notification activity. A secondary
 * constructor takes every argument as nullable and maps each null to the same default, with the
 * shared defaults kept in the companion object. Equality and copy come from the data class, while
 * toString is overridden to print a readable subset of the fields.
 */
package eu.obvavik.lsdk.api

import com.raltevo.android.vhbuildertools.logs.SdkLogger
import eu.obvavik.lsdk.api.models.HybridType
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkLogMessageType
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode
import kotlin.time.Duration.Companion.minutes

/**
 * Defaults are evaluated on each construction. As a result, enableFeatures gets a fresh set
 * holding every LsdkFeature value, and syncLogLevel reads SdkLogger.defaultLogLevel at that
 * moment.
 */
data class LsdkConfiguration(
    val foregroundNotificationDestActivity: Class<*>?,
    val enableFeatures: Set<LsdkFeature> = LsdkFeature.values().toSet(),
    val debugTransitions: Boolean = false,
    val syncLogLevel: LsdkLogMessageType = SdkLogger.defaultLogLevel,
    val tripDetectionMode: LsdkTripDetectionMode = DEFAULT_TRIP_DETECTION_MODE,
    val enableExperimentalFeatureSensors: Boolean = true,
    val enableTagHybrid: Boolean = false,
    /**
     * Threshold in m/s² for smartphone crash detection.
     * Default is 9.81 (approximately 1g).
     */
    @Deprecated(
            message = "Not used anymore.",
            level = DeprecationLevel.ERROR
    )
    val thresholdCrashDetectionMinIntensityMs2: Float = DEFAULT_CRASH_LINEAR_ACCELERATION_THRESHOLD_MS2,
    /**
     * Crash detection cooldown in SECONDS.
     * Default is DEFAULT_THRESHOLD_CRASH_COOLDOWN_SECONDS.
     */
    @Deprecated(
        message = "Not used anymore.",
        level = DeprecationLevel.ERROR
    )
    val thresholdCrashDetectionCooldownSeconds: Long = DEFAULT_THRESHOLD_CRASH_COOLDOWN_SECONDS,
    val enableTripSensorsCsv: Boolean = false,
    val hybridType: HybridType = DEFAULT_HYBRID_TYPE
) {
    /**
     * Overload where every argument except the activity is nullable. Each null is replaced by the
     * same default the primary constructor uses, so callers that cannot use default arguments get
     * identical values. Keep both default lists in sync.
     */
    constructor(
        foregroundNotificationDestActivity: Class<*>?,
        enableFeatures: Set<LsdkFeature>?,
        debugTransitions: Boolean?,
        syncLogLevel: LsdkLogMessageType?,
        tripDetectionMode: LsdkTripDetectionMode?,
        enableExperimentalFeatureSensors: Boolean?,
        enableTagHybrid: Boolean?,
        thresholdCrashDetectionMinIntensityMs2: Float?,
        thresholdCrashDetectionCooldownSeconds: Long?,
        enableTripSensorsCsv: Boolean?,
        hybridType: HybridType?
    ) : this(
        foregroundNotificationDestActivity as Class<*>?,
        enableFeatures ?: LsdkFeature.values().toSet(),
        debugTransitions ?: false,
        syncLogLevel ?: SdkLogger.defaultLogLevel,
        tripDetectionMode ?: DEFAULT_TRIP_DETECTION_MODE,
        enableExperimentalFeatureSensors ?: true,
        enableTagHybrid ?: false,
        thresholdCrashDetectionMinIntensityMs2 ?: DEFAULT_CRASH_LINEAR_ACCELERATION_THRESHOLD_MS2,
        thresholdCrashDetectionCooldownSeconds ?: DEFAULT_THRESHOLD_CRASH_COOLDOWN_SECONDS,
        enableTripSensorsCsv = enableTripSensorsCsv ?: false,
        hybridType = hybridType ?: DEFAULT_HYBRID_TYPE
    )

    /**
     * Replaces the generated data-class toString. It drops the class name and the two deprecated
     * threshold fields, and it prints dest third rather than first, for example "features: [..],
     * debugTransitions: false, dest: null, ...".
     */
    override fun toString(): String {
        return "features: $enableFeatures, "+
                "debugTransitions: $debugTransitions, " +
                "dest: $foregroundNotificationDestActivity, " +
                "syncLogLevel: $syncLogLevel, " +
                "tripDetectionMode: $tripDetectionMode, " +
                "enableExperimentalFeatureSensors: $enableExperimentalFeatureSensors, " +
                "enableTagHybrid: $enableTagHybrid, " +
                "enableTripSensorsCsv: $enableTripSensorsCsv, " +
                "hybridType: $hybridType"
    }
    /**
     * The const val is inlined at compile time. The other entries are ordinary properties read
     * through the companion, so Java callers reach them as getters on LsdkConfiguration.Companion.
     */
    companion object {
        //static konstanty
        const val DEFAULT_CRASH_LINEAR_ACCELERATION_THRESHOLD_MS2: Float = 9.81f
        val MANUAL_TRIP_DEFAULT_TYPE = 0
        val DEFAULT_TRIP_DETECTION_MODE = LsdkTripDetectionMode.MANUAL
        /**
         * Converting 0 minutes gives 0 whole seconds, so the default cooldown is 0L, a Long that
         * matches the field it fills.
         */
        val DEFAULT_THRESHOLD_CRASH_COOLDOWN_SECONDS = 0.minutes.inWholeSeconds
        val DEFAULT_HYBRID_TYPE = HybridType.DGTAG
    }
}
