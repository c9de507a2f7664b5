/*
 * Restarts the sensing SDK with changed settings: it optionally logs a hybrid device change,
 * terminates sensing, builds a configuration from the arguments and preferences, and passes it to
 * storage.startup. On success each null argument is filled from preferences or SampleConfig
 * defaults, and the result becomes the new SettingsItem. After either startup result, the error
 * and loading flows are updated and loadSettings runs. An exception thrown along the way skips the
 * remaining steps and publishes an Error result instead.
 */
package com.raltevo.android.vhbuildertools.simulation

import android.bluetooth.BluetoothAdapter
import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.sensing.SampleConfig
import com.raltevo.android.vhbuildertools.tagstate.SettingsItem
import com.raltevo.android.vhbuildertools.transition.SimulationStatus
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.LsdkLogMessageType
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode
import eu.obvavik.lsdk.sampleapp.network.model.HybridDevice
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel
import kotlin.jvm.internal.Ref

suspend fun settingsChangeCoroutine(
    hybridDevice: HybridDevice?,
    self: LsdkSettingsViewModel,
    tripDetectionMode: LsdkTripDetectionMode?,
    logLevel: LsdkLogMessageType?,
    debugTripDetection: Boolean?,
    useInertialManagerPlugin: Boolean?,
    isHybridEnabled: Boolean?,
    crashThreshold: Float?,
    bTestAdapter: BluetoothAdapter?,
    booleanType: Ref.ObjectRef<SimulationStatus>,
) {
    try {
        if (hybridDevice != null) self.logHybridDeviceChange(
            bluetoothAdapter = bTestAdapter,
            hybridDevice = hybridDevice
        )
        // Terminate runs before the configuration is built, so sensing is already stopped even if
        // a later step throws.
        self.sensing.terminate()
        val defaultLevel = SampleConfig.defaultTripMode
        val configuration = SampleConfig.buildConfiguration(
            tripMode = tripDetectionMode,
            logLevel = logLevel,
            debugTransitions = debugTripDetection,
            inertialManager = useInertialManagerPlugin,
            syncTagHybrid = isHybridEnabled,
            minCrashIntensityMs2 = crashThreshold,
            prefs = self.preferences
        )

        when (val setup = self.storage.startup(configuration)) {
            is LsdkResult.Success -> {
                // Taken only after startup succeeds; deviceId, username and the crash parameters carry
                // over unchanged.
                val previous = self.settings.value
                val preferences = self.preferences

                // A given argument wins; only a null one triggers a preference read, e.g.
                // tripDetectionMode null reads the stored trip mode.
                val newTripDetectionMode: LsdkTripDetectionMode =
                    tripDetectionMode ?: SampleConfig.readTripMode(preferences)
                val newLogLevel: LsdkLogMessageType =
                    logLevel ?: SampleConfig.readLogLevel(preferences)

                val newDebugTripDetection: Boolean = if (debugTripDetection != null) {
                    debugTripDetection
                } else {
                    // A read that throws is logged and replaced by the same default used when the
                    // key is absent, so one bad preference does not fail the whole update.
                    try {
                        preferences.getBoolean(
                            "sample_debug_transition",
                            SampleConfig.debugTransitions
                        )
                    } catch (e: Exception) {
                        Logger2.AppLogger.logException(e)
                        SampleConfig.debugTransitions
                    }
                }

                val newUseInertialManagerPlugin: Boolean = if (useInertialManagerPlugin != null) {
                    useInertialManagerPlugin
                } else {
                    try {
                        // The inertial manager flag defaults to true both when the key is missing
                        // and when reading it throws.
                        preferences.getBoolean("sample_inertial_manager", true)
                    } catch (e: Exception) {
                        Logger2.AppLogger.logException(e)
                        true
                    }
                }

                val newIsHybridEnabled: Boolean =
                    isHybridEnabled ?: SampleConfig.readHybridFlag(preferences)

                val newCrashThreshold: Float = if (crashThreshold != null) {
                    crashThreshold
                } else {
                    // The threshold falls back to SampleConfig.gravity when absent or unreadable;
                    // e.g. crashThreshold = 12.5f is used as given and no preference is read.
                    try {
                        val key = "thresholdCrashDetectionMinIntensityMs2"
                        preferences.getFloat(
                            key,
                            SampleConfig.gravity
                        )
                    } catch (e: Exception) {
                        Logger2.AppLogger.logException(e)
                        SampleConfig.gravity
                    }
                }

                // Without a device argument, the stored device is loaded and handed to the hybrid settings
                val resolvedDevice = hybridDevice ?: run {
                    // A missing key, a failed parse or a failed cast all give null rather than
                    // failing the update; when a device argument is given, hybridSettings is not
                    // touched here.
                    val storedDevice = try {
                        val json = preferences.getString(/* key = */ "sample_hybrid_device", /* defValue = */null)
                        if (json != null) self.serializer.fromJson(HybridDevice::class.java, json) as HybridDevice else null
                    } catch (e: Exception) {
                        Logger2.AppLogger.logException(e)
                        null
                    }
                    self.hybridSettings.hybridDevice = storedDevice
                    storedDevice
                }

                self.settings.value = (
                    SettingsItem(
                        deviceId = previous.deviceId,
                        username = previous.username,
                        tripMode = newTripDetectionMode,
                        logLevel = newLogLevel,
                        debugTransition = newDebugTripDetection,
                        inertialManager = newUseInertialManagerPlugin,
                        debugHybridMode = newIsHybridEnabled,
                        smartphoneCrashDetectionParams = previous.smartphoneCrashDetectionParams,
                        thresholdCrashDetectionMinIntensityMs2 = newCrashThreshold,
                        hybridDevice = resolvedDevice
                    )
                )
                // The error flow carries success results too; here it publishes the status held in
                // booleanType's element.
                self.error.value = (LsdkResult.Success(booleanType.element))
                self.loading.value = (false)
            }

            is LsdkResult.Error -> {
                // On failure settings keeps its previous value, and only the error is
                // published.
                self.error.value = (
                    LsdkResult.Error("onSettingsParamsChange change failure, message: " + setup.message)
                )
                self.loading.value = (false)
            }
        }
        // Reload settings after the startup attempt (success or failure)
        self.loadSettings()
    } catch (e: Exception) {
        // Exceptions from terminate, configuration building, startup or loadSettings all land
        // here, so loadSettings is skipped unless it was the step that threw.
        Logger2.AppLogger.logException(e)
        self.error.value = (LsdkResult.Error("onSettingsParamsChange change failed with exception: " + e.message))
        self.loading.value = (false)
    }
}
