/*
 * Background job that, for a logged-in user, fetches the current push token, passes it to the
 * session API and records the outcome as an app log event. Its dependencies come from the app's
 * service graph, which it reaches by casting the application context. A retryable API error, or
 * any thrown exception, returns retry. A non-retryable error or a logged-out user returns failure
 * and writes a failed log event. Any other result returns success and writes a success log event.
 */
package eu.obvavik.lsdk.sampleapp.tools.messaging

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.raltevo.android.vhbuildertools.cd.n
import com.raltevo.android.vhbuildertools.api.SessionApi
import com.raltevo.android.vhbuildertools.auth4.AuthStore
import com.raltevo.android.vhbuildertools.cd.f
import com.raltevo.android.vhbuildertools.components.ComponentManager
import com.raltevo.android.vhbuildertools.config.AppServiceGraph
import com.raltevo.android.vhbuildertools.errors.isRetryable
import com.raltevo.android.vhbuildertools.fcm.Alignments
import timber.log.Timber
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.firebase.FirebaseNotificationExtra
import eu.obvavik.lsdk.sampleapp.network.model.firebase.FirebaseTokenSyncType

class SyncFCMTokenWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    /**
     * Wraps the message in a FirebaseNotificationExtra tagged WORKER, so every entry written by
     * this worker carries that sync type, then inserts it under the given event type.
     */
    private suspend fun logFcmTokenEvent(
        sensing: ISensingV3,
        eventType: String,
        message: String?,
    ) {
        val eventValue = FirebaseNotificationExtra(
            syncType = FirebaseTokenSyncType.WORKER,
            message = message,
        )
        sensing.insertAppLogEvent(eventType, n().f(eventValue))
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun doWork(): Result {
        return try {
            // This throws ClassCastException if the application is not a ComponentManager or its
            // component is not an AppServiceGraph; the catch below turns that into a retry.
            val appServiceGraph = (applicationContext.applicationContext as ComponentManager).component as AppServiceGraph
            val authRepository = appServiceGraph.authStore.get() as AuthStore
            val sessionApi = appServiceGraph.sessionApi.get() as SessionApi
            val sensing = appServiceGraph.sensingV3.get() as ISensingV3

            if (authRepository.loadAuthState().isLoggedIn()) {
                val token = Alignments.fetchToken()
                Timber.d("Sync FCM token is: ***")
                val result = sessionApi.endSession(token)
                // Only LsdkResult.Error is inspected, and every other result counts as success.
                when (result) {
                    is LsdkResult.Error -> {
                        // A retryable error returns before any log event is written, so only final
                        // failures are recorded.
                        return if (result.exception.isRetryable()) {
                            Result.retry()
                        } else {
                            Timber.e(result.exception, result.message)
                            logFcmTokenEvent(
                                sensing = sensing,
                                eventType = "fcm_on_new_token_failed",
                                message = result.message,
                            )
                            Result.failure()
                        }
                    }
                    else -> {
                        logFcmTokenEvent(
                            sensing = sensing,
                            eventType = "fcm_on_new_token_success",
                            message = null,
                        )
                        Result.success()
                    }
                }
            } else {
                Timber.i("Sync FCM token skipped because user is not logged")
                logFcmTokenEvent(
                    sensing = sensing,
                    eventType = "fcm_on_new_token_failed",
                    message = "Sync FCM token skipped because user is not logged",
                )
                // Returns failure rather than retry, so WorkManager does not reschedule this run
                // while the user is logged out.
                Result.failure()
            }
        } catch (e: Exception) {
            // Any exception is wrapped and leads to a retry, including one thrown while fetching
            // the token or writing a log event.
            Timber.e(IllegalStateException(e))
            Result.retry()
        }
    }

    // Entry point type passed when looking up the app's dependency graph.
    interface SyncFCMTokenWorkerEntryPoint {
    }
}
