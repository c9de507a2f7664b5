package com.raltevo.android.vhbuildertools.sensing

import android.app.Activity
import android.app.PendingIntent
import android.content.IntentFilter
import android.content.IntentSender
import android.location.LocationManager
import com.raltevo.android.vhbuildertools.logging.Logger2.AppLogger
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import kotlinx.coroutines.delay
import it.nornevel.tag.MainActivity
import kotlin.jvm.internal.Ref

/**
 * Gestore dedicato per lo stato del GPS e delle impostazioni di posizionamento.
 * Si occupa del monitoraggio del Broadcast e della validazione delle impostazioni di localizzazione.
 */
class GpsManager(activity: Activity, monitor: PermissionAnomalyMonitor) {
    /**
     * GpsStatusReceiver casts its context to MainActivity, and resolution below casts this
     * activity too, so it is expected to be a MainActivity.
     */
    val context = activity
    val gpsStatusReceiver = GpsStatusReceiver()
    val tagSettings = monitor.state
    val gpsStatus = tagSettings.isGpsOn

    init {
        // Registered once per instance in init; from then on every location-provider change is
        // delivered to gpsStatusReceiver.
        context.registerReceiver(
            gpsStatusReceiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )
    }

    /**
     * Verifica e richiede all'utente di abilitare le impostazioni di posizione (GPS)
     * tramite le API di Google Play Services.
     */
    fun requestGpsSettings(
        shouldCheckAccuracy: Boolean, retryOnFailureOrNoResolvableIssue: Boolean
    ) {
        // Starts as null; the success listener sets it to true, and the final step copies whatever
        // it holds into isTrackingAccuracyHighLevel.
        val isGpsOn = Ref.ObjectRef<Boolean>()

        // An hourly request (at most every 10 minutes) at high accuracy: the settings check asks
        // for what such a request needs.
        val locationRequestInstance = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 3600000L)
            .setMinUpdateIntervalMillis(600000L)
            .build()
        val builder = LocationSettingsRequest.Builder()
        // Must be set before the request is built below, which reads it from the builder.
        builder.setAlwaysShow(true)
        builder.addLocationRequest(locationRequestInstance)
        val settingsClient = LocationServices.getSettingsClient(context)
        val locationSettingsTask = settingsClient.checkLocationSettings(builder.build())
        val batch = OnSuccessListener<Any?> { _ ->
            isGpsOn.element = true
            tagSettings.isGpsOn.value = true
            tagSettings.gpsException.value = null
            AppLogger.debug("checkGps: success")
        }
        // Both listeners and the continuation run on the main thread executor, so the state they
        // write is not touched concurrently.
        locationSettingsTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, batch);
        locationSettingsTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, OnFailureListener { e ->
            // The settings are not met: the failure is kept for the resolution step below.
            isGpsOn.element = false
            tagSettings.gpsException.value = e
            AppLogger.debug("checkGps: failure ${e.message}")
        })
        locationSettingsTask.continueWith(TaskExecutors.MAIN_THREAD, Continuation { _ ->
            if (shouldCheckAccuracy) {
                if (retryOnFailureOrNoResolvableIssue) {
                    // With the retry flag set, the value recorded at the end is null even after a
                    // success.
                    isGpsOn.element = null
                }
                val currentException = tagSettings.gpsException.value
                val needsResolution =
                    tagSettings.isTrackingAccuracyHighLevel
                // Only an ApiException with status code 6 can lead to a resolution prompt;
                // anything else marks no resolution needed.
                if (currentException == null || currentException !is ApiException) {
                    needsResolution.value = false
                } else if ((currentException as ApiException).status.statusCode != 6) {
                    needsResolution.value = false
                } else {
                    try {
                        if (currentException is ResolvableApiException) {
                            AppLogger.debug("checkAndResolveGps: asking user to resolve")
                            val resolvableApiException =
                                currentException as ResolvableApiException
                            // A context that is not a MainActivity throws here, and the catch
                            // below ends this branch with no prompt and no state change.
                            val currentActivity = context as MainActivity
                            val resolution: PendingIntent? =
                                resolvableApiException.status.resolution
                            if (resolution != null) {
                                val intentSender: IntentSender = resolution.intentSender
                                // Request code 113 identifies this prompt's result when it comes
                                // back to the activity.
                                currentActivity.startIntentSenderForResult(
                                    intentSender, 113,
                                    null, 0, 0, 0
                                )
                            }
                        } else {
                            // Status 6 without a resolvable exception is logged instead of
                            // prompting the user.
                            needsResolution.value = false
                            AppLogger.exception(
                                IllegalStateException(
                                    currentException
                                )
                            )
                        }
                    } catch (e: IntentSender.SendIntentException) {
                    } catch (e: ClassCastException) {
                    }
                }
            }
            // Runs last on every path, so it replaces any false assigned above.
            tagSettings.isTrackingAccuracyHighLevel.value = isGpsOn.element
            Unit
        });
    }
    
    /**
     * Esegue un controllo GPS dopo un breve ritardo (500ms).
     */
    suspend fun checkAfterDelay(
        shouldCheckAccuracy: Boolean, retryOnFailureOrNoResolvableIssue: Boolean
    ) {
        // Waits 500 ms before checking, suspending the caller's coroutine for that time.
        delay(500L)
        requestGpsSettings(shouldCheckAccuracy, retryOnFailureOrNoResolvableIssue)
    }
}
