/*
 * Runs the app-start steps in a fixed order. First it sets the device id as the crash-report user
 * id. Next it starts the SDK, but only when the user is logged in. After a successful start, and
 * only if the stored permissions flag is set, it calls t0.a and then starts tagSdkManager. Last,
 * it sends a foreground-service intent when the trip mode is TAG and hybrid is off. Each step has
 * its own try/catch, so a failure in one step does not stop the steps after it.
 */
package com.raltevo.android.vhbuildertools.config

import android.content.Intent
import com.raltevo.android.vhbuildertools.errors.logException
import com.raltevo.android.vhbuildertools.ln.t0
import com.raltevo.android.vhbuildertools.n3.i
import com.raltevo.android.vhbuildertools.sensing.SampleConfig
import timber.log.Timber
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode
import eu.obvavik.lsdk.sampleapp.MainApplication
import eu.obvavik.lsdk.sampleapp.utils.ForegroundServiceAlwaysOn

suspend fun MainApplication.startupLsdk() {
    try {
        val deviceId = lsdk.experimentalApis().getDeviceId()
        Timber.d("SmartDrive appId: $deviceId")
        // A blank id is skipped, so only a non-blank id becomes the crash-report user id.
        if (deviceId.isNotBlank()) {
            firebaseCrashlyticsEventReporter.setCrashReportUserId(deviceId)
            Timber.d("SmartDrive crashlytics userId: $deviceId")
        }
    } catch (e: Exception) {
        e.logException(Timber.Forest)
    }

    try {
        if (!lsdk.isLogged()) {
            Timber.d("MainApplication lsdk is not logged, skipped")
        } else {
            // The configuration is built from the trip mode stored in lsdkManager.preferences and
            // from those same preferences.
            val result =
                lsdkManager.startup(
                    SampleConfig.buildConfiguration(
                        SampleConfig.readTripMode(lsdkManager.preferences),
                        null, null, null, null, null,
                        lsdkManager.preferences,
                    ),
                )

            // Any result other than Success ends this block without logging anything.
            if (result is LsdkResult.Success) {
                Timber.d("MainApplication startupLsdk completed")

                // If the flag cannot be read, it counts as false, so tagSdkManager is not started.
                val allPermissionsSet =
                    try {
                        sharedPreferences.getBoolean("sample_all_permissions_set", false)
                    } catch (e: Exception) {
                        Timber.e(e)
                        false
                    }

                if (allPermissionsSet) {
                    t0.a(1000L)
                    tagSdkManager.start()
                }
            }
        }
    } catch (e: Exception) {
        e.logException(Timber.Forest)
    }

    // The mode and hybrid flag are read from sharedPreferences here, not from
    // lsdkManager.preferences.
    val mode = SampleConfig.readTripMode(sharedPreferences)
    val hybridEnabled = SampleConfig.readHybridFlag(sharedPreferences)
    if (mode == LsdkTripDetectionMode.TAG && !hybridEnabled) {
        // The outer catch covers the applicationContext access, and the inner catch covers
        // building the Intent and the i.r call.
        try {
            val context = applicationContext
            try {
                i.r(context, Intent(context, ForegroundServiceAlwaysOn::class.java))
            } catch (e: Exception) {
                Timber.e("Foreground service always-on start failed", e)
            }
        } catch (e: Exception) {
            Timber.e("MainApplication foreground service always-on start failed", e)
        }
    }
}
