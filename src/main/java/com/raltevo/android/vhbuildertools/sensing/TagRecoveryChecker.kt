/*
 * Reports from a stored flag whether tag recovery is still pending. It also restarts the sensing
 * repository with a configuration built from the repository's stored trip detection mode,
 * returning any exception as an error result.
 */
package com.raltevo.android.vhbuildertools.sensing

import android.content.SharedPreferences
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode
import com.raltevo.android.vhbuildertools.yo.AppLogger

/**
 * Checks whether tag recovery has been completed.
 */
class TagRecoveryChecker(
    val prefs: SharedPreferences,
    private val repository: SensingManager
) {
    /**
     * check tag recovery has been completed.
     */
    fun isTagRecoveryPending(): Boolean {
        val defaultTripMode: LsdkTripDetectionMode = SampleConfig.defaultTripMode
        var isTagRecoveryCompleted = false
        try {
            // A missing key reads as false, so recovery counts as pending until the flag is stored
            // as true.
            isTagRecoveryCompleted = prefs.getBoolean("smartdrive_tag_recovery", false)
        } catch (ex: Exception) {
            // If the read throws, the flag stays false and recovery is reported as pending.
            AppLogger.e(ex)
        }
        AppLogger.i("isTagRecoveryCompleted: $isTagRecoveryCompleted")
        return !isTagRecoveryCompleted
    }


    /**
     * update trip detection mode.
     */
    suspend fun updateDetectionMode(): LsdkResult<NoValue> {
        return try {
            val defaultTripMode: LsdkTripDetectionMode = SampleConfig.defaultTripMode
            val tripMode = SampleConfig.readTripMode(repository.preferences)
            // Only the stored trip mode and the repository's preferences feed the configuration,
            // and all its other inputs are null.
            repository.startup(
                SampleConfig.buildConfiguration(tripMode, null, null, null, null, null, repository.preferences)
            )
        } catch (ex: Exception) {
            LsdkResult.Error(ex)
        }
    }
}
