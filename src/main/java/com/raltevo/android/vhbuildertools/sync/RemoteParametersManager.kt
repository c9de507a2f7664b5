/*
 * Runs a throttled fetch of remote parameters each time the trip-lifecycle manager starts: onStart
 * calls fetchRemoteParameters, which reaches the session manager at most once per
 * SmartphoneCrashStorage.ttlMillis and hands the result to applyCrashParameters. That method
 * extracts the trip smartphone-crash section, converts it through its DTO, and compares it with
 * the previously saved parameters. When the saved parameters differ, it clears the crash counter,
 * restarts the crash limit window and clears the daily-limit flag. State is shared only through
 * the SharedPreferences of the injected stores.
 */
package com.raltevo.android.vhbuildertools.sync

import android.content.Context
import androidx.core.content.edit
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.session.SessionManager
import com.raltevo.android.vhbuildertools.storage.CrashLimitWindow
import com.raltevo.android.vhbuildertools.storage.SmartphoneCrashStorage
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.ManagerLifecycle
import eu.obvavik.lsdk.api.models.ManagerType
import eu.obvavik.lsdk.api.models.SettingsType
import eu.obvavik.lsdk.api.models.SmartphoneCrashParameters
import eu.obvavik.lsdk.api.models.dto.remoteparameters.SmartphoneCrashParametersDto
import eu.obvavik.lsdk.utils.ConverterUtils
import java.util.Date

class RemoteParametersManager(private val logger3: SdkLogger, context: Context, private val eventTracker2: LsdkDataRepository, private val remoteParametersSource: SessionManager, private val parametersStore: SensorSyncManager, private val crashCounterReset: CrashDetector, private val smartphoneCrashStorage: SmartphoneCrashStorage, private val jsonConverter: JsonSerializer, private val limitPrefs: CrashLimitWindow) :
    BaseLsdkManager(context, eventTracker2, logger3) {
    override val lifecycle: ManagerLifecycle = ManagerLifecycle.TRIP
    /**
     * With no required permissions, startWithPermissionCheck in the base class always goes
     * straight to onStart.
     */
    override val requiredPermissions: Set<PermissionRequirement> = emptySet()
    override val feature: LsdkFeature = LsdkFeature.REMOTE_CONFIG

    override suspend fun onStart() {
        // The returned LsdkResult is dropped here, because failures are already logged inside the
        // fetch.
        fetchRemoteParameters()
    }

    override suspend fun onStop() {
        // Nothing to release on stop
    }


    suspend fun fetchRemoteParameters(): LsdkResult<NoValue> {
        return try {
            // A missing timestamp reads as 0, so the elapsed time equals the current epoch time
            // and the first fetch normally passes the TTL check.
            val requestTimestamp = smartphoneCrashStorage.preferences.getLong(
                "remote_parameters_last_request_ts",
                0
            )
            val currentTimestamp = Date().time
            // The check is strict: with a stored value of 1000, a fetch at exactly 1000 +
            // ttlMillis is still skipped.
            if (currentTimestamp - requestTimestamp > SmartphoneCrashStorage.ttlMillis) {
                // The timestamp is written before the request, so a request that throws still
                // starts a new TTL period and is not retried until it expires.
                smartphoneCrashStorage.preferences.edit {
                    putLong(
                        "remote_parameters_last_request_ts",
                        Date().time
                    )
                }
                eventTracker2.createEvent(feature, "request_started")
                val remoteParameters = remoteParametersSource.getRemoteParameters()
                val parameters = applyCrashParameters(remoteParameters, jsonConverter)
                // A null result covers a missing crash section, a mapping that yields null, and
                // any exception caught inside applyCrashParameters.
                if (parameters == null) LsdkResult.Error(IllegalStateException("error failure decoding params")) else LsdkResult.Success()
            } else LsdkResult.Success()
        } catch (ex: Exception) {
            logger3.error(ex, "RemoteParametersManager: error retrieving remote parameters")
            LsdkResult.Error(ex)
        }
    }

    suspend fun applyCrashParameters(map: Map<String, Any?>, jsonConverter: JsonSerializer): SmartphoneCrashParameters? {
        return try {
            // A value of the wrong type under either key makes the cast throw, and the outer catch
            // turns that into a null result.
            val mapWorker = ((map[SettingsType.TRIP.type]) as Map<String, Any>?)?.let { mapTrip -> (mapTrip[ManagerType.SMARTPHONE_CRASH.type]) as Map<String, Any>? }

            if (mapWorker == null) {
                logger3.error(
                    IllegalStateException(
                        "Error smartphonecrash params not found"
                    )
                )
                null
            } else mapWorker.let { workerMap ->
                val params = jsonConverter.fromJson(
                    SmartphoneCrashParametersDto::class.java, jsonConverter.toJson(workerMap)
                ).run(ConverterUtils::convertDtoToSmartphoneCrashParameters)
                params?.let { sparams ->
                    val crashParamsStore = parametersStore.crashParamsStore
                    // A read or parse failure is treated like having no stored parameters, so it
                    // never triggers the reset below.
                    val storedParameters = try {
                        val storedJson = crashParamsStore.preferences.getString("lsdk_smartphone_crash_params", null)
                        crashParamsStore.serializer.fromJson(SmartphoneCrashParameters::class.java, storedJson)
                    } catch (e: Exception) {
                        crashParamsStore.logger.error(
                            IllegalStateException("getSmartphoneCrashParameters from sharedPrefs failed", e)
                        )
                        null
                    }
                    // Parameters changed: reset the crash counter and the daily limit flag
                    if(storedParameters != null && storedParameters != sparams) {
                        val crashCounterStore = crashCounterReset.crashLimitWindow
                        crashCounterStore.preferences.edit { remove("counter_crash_detected") }
                        crashCounterStore.startWindow()
                        limitPrefs.preferences.edit { putBoolean("is_daily_crash_limit_exceeded", false) }
                    }
                    // The new parameters are stored whether or not they changed.
                    parametersStore.crashParamsStore.storeCrashParameters(sparams)
                    // The event payload holds the whole remote map, not only the crash section.
                    eventTracker2.createEvent(feature, "request_completed", jsonConverter.toJson(map))
                    params
                } ?: run {
                    // This branch is reached when the DTO conversion returns null.
                    null.also {
                        logger3.error(
                            IllegalStateException(
                                "Error during parameters mapping: some parameter is null"
                            )
                        )
                    }
                }
            }

        } catch (ex: Exception) {
            // Any exception here, cast failures included, is only logged, and null is returned to
            // the caller.
            CoroutineLauncher.logError(
                ex,
                logger3
            )
            null
        }
    }
}
