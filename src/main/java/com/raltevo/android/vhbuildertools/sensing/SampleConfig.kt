package com.raltevo.android.vhbuildertools.sensing

import android.content.SharedPreferences
import com.raltevo.android.vhbuildertools.config.LogDefaults
import com.raltevo.android.vhbuildertools.logging.AppLogger
import eu.obvavik.lsdk.api.LsdkConfiguration
import eu.obvavik.lsdk.api.models.LsdkLogMessageType
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode
import it.nornevel.tag.MainActivity

internal object SampleConfig {
    // -- Default values for SDK configuration fields --------------------------

    /** Default trip detection mode used when none is stored preferences. */
    val defaultTripMode = LsdkTripDetectionMode.HYBRID

    /** Default log verbosity level used when none is stored preferences. */
    val defaultLogLevel: LsdkLogMessageType = LogDefaults.DEFAULT_LOG_TYPE

    /** Default debug-transition flag used when none is stored preferences. */
    val debugTransitions: Boolean = LogDefaults.FLAG_DEFAULT

    /** Standard gravity in m/s² — default for `minCrashEventIntensity`. */
    val gravity: Float = 9.81f

    /**
     * Builds an [LsdkConfiguration] for the SDK from the given user-intended values,
     * falling back to values persisted in [prefs] when an argument is `null`.
     *
     * ## Operations
     *
     * - `loginActivity` is always [MainActivity] (hardcoded, not configurable at runtime).
     * - Every preference read is wrapped in `try/catch`: a failed read is logged and the
     *   default value is used instead.
     * - `logLevel == null`: reads the stored log level via [readLogLevel].
     * - `syncTagHybrid == null`: reads the stored flag via [readHybridFlag].
     * - `tripMode == null`: reads the stored mode via [readTripMode].
     * - The crash detection cooldown is always read from [prefs] (default `0`).
     *
     * @param tripMode user-selected [LsdkTripDetectionMode], or `null` to read from [prefs].
     * @param logLevel      user-selected [LsdkLogMessageType], or `null` to read from [prefs].
     * @param debugTransitions user-selected debug flag, or `null` to read from [prefs].
     * @param prefs         preferences holding the stored values.
     *
     */
    fun buildConfiguration(
        tripMode: LsdkTripDetectionMode?,
        logLevel: LsdkLogMessageType?,
        debugTransitions: Boolean?,
        /** User-selected inertial-manager flag, or `null` to read from [prefs]. */
        inertialManager: Boolean?,
        /** User-selected hybrid-tag flag, or `null` to read from [prefs]. */
        syncTagHybrid: Boolean?,
        /** User-selected minimum crash intensity (m/s²), or `null` to read from [prefs]. */
        minCrashIntensityMs2: Float?,
        prefs: SharedPreferences,
    ): LsdkConfiguration {
        // A non-null argument wins. The stored value is read only when the caller passes null, and
        // the same holds for each nullable field below.
        val resolvedDebugTransitions = debugTransitions
            ?: try {
                // The parameter shadows the object property, so `this.` is needed to reach the
                // default. A bare name would refer to the nullable argument.
                prefs.getBoolean(
                    "sample_debug_transition",
                    this.debugTransitions,
                )
            } catch (e: Exception) {
                // getBoolean throws ClassCastException when the key holds another type. The error
                // is logged and the default is used.
                AppLogger.logException(e)
                this.debugTransitions
            }
        val resolvedLogLevel = logLevel ?: readLogLevel(prefs)
        val resolvedTripMode = tripMode ?: readTripMode(prefs)
        return LsdkConfiguration(
            foregroundNotificationDestActivity = MainActivity::class.java,
            debugTransitions = resolvedDebugTransitions,
            syncLogLevel = resolvedLogLevel,
            tripDetectionMode = resolvedTripMode,
            enableExperimentalFeatureSensors = inertialManager
                ?: try {
                    // The inertial manager is enabled when nothing is stored or the read fails.
                    prefs.getBoolean("sample_inertial_manager", true)
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    true
                },
            enableTagHybrid = syncTagHybrid ?: readHybridFlag(prefs),
            thresholdCrashDetectionCooldownSeconds = try {
                // The cooldown has no argument. It always comes from prefs, and is 0 when absent
                // or unreadable.
                prefs.getLong("thresholdCrashDetectionCooldownSeconds", 0L)
            } catch (e: Exception) {
                AppLogger.logException(e)
                0L
            },
            thresholdCrashDetectionMinIntensityMs2 = minCrashIntensityMs2
                ?: try {
                    // The default threshold is one g, 9.81 m/s².
                    prefs.getFloat(
                        "thresholdCrashDetectionMinIntensityMs2",
                        gravity,
                    )
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    gravity
                },
        )
    }

    /**
     * Returns the trip detection mode stored in [prefs], or [defaultTripMode] on any error.
     */
    fun readTripMode(prefs: SharedPreferences): LsdkTripDetectionMode =
        try {
            // The stored string must match a constant name exactly, or enumValueOf throws
            // IllegalArgumentException and the catch returns the default. A missing key gives null
            // and the logged default.
            prefs
                .getString("sample_trip_mode", null)
                ?.let { enumValueOf<LsdkTripDetectionMode>(it) }
                ?: defaultTripMode.also { AppLogger.debug("getTripDetectionMode returned defaultMode $defaultTripMode") }
        } catch (e: Exception) {
            AppLogger.logException(e)
            defaultTripMode
        }

    /**
     * Return the log level set in [prefs], otherwise provide the [defaultLogLevel] if not found.
     */
    fun readLogLevel(prefs: SharedPreferences): LsdkLogMessageType =
        try {
            // The same rules as readTripMode: an unknown name falls back through the
            // catch, a missing key through the elvis.
            prefs
                .getString("sample_sync_log_level", null)
                ?.let { enumValueOf<LsdkLogMessageType>(it) }
                ?: defaultLogLevel.also { AppLogger.debug("getSyncLogLevel returned defaultMode $defaultLogLevel") }
        } catch (e: Exception) {
            AppLogger.logException(e)
            defaultLogLevel
        }

    /**
     * Return the TAG hybrid flag stored in [prefs], `true` if none is stored or on any error.
     */
    fun readHybridFlag(prefs: SharedPreferences): Boolean =
        try {
            // A missing key and a read failure both yield true.
            prefs.getBoolean(
                "sample_tag_hybrid",
                true,
            )
        } catch (e: Exception) {
            AppLogger.logException(e)
            true
        }
}
