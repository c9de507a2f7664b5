/*
 * Schedules a one-time background job, run by SyncFCMTokenWorker, but only when the stored auth
 * state reports a logged-in user. enqueueTokenWorker reads that state through connectionProvider
 * cast to AuthRepository. It then submits unique work under a fixed name, with the shared
 * constraints and an exponential backoff starting at 5 minutes. Any exception, including a failed
 * cast, is reported rather than thrown.
 */
package com.raltevo.android.vhbuildertools.messaging

import com.raltevo.android.vhbuildertools.auth4.AuthRepository
import com.raltevo.android.vhbuildertools.auth4.AuthStore
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.logging.AppLogger
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.await
import eu.obvavik.lsdk.sampleapp.tools.messaging.SyncFCMTokenWorker
import java.util.concurrent.TimeUnit

class SyncFcmTokenManager(val connectionProvider: AuthStore, val workManager: WorkManager) {
    /**
     * Only a connected network is required; the -1 trigger delays and empty URI set leave
     * content-URI triggering unused.
     */
    val constraints = Constraints(
        requiredNetworkType = NetworkType.CONNECTED,
        requiresBatteryNotLow = false,
        requiresCharging = false,
        requiresDeviceIdle = false,
        requiresStorageNotLow = false,
        contentTriggerUpdateDelayMillis = -1L,
        contentTriggerMaxDelayMillis = -1L,
        contentUriTriggers = emptySet()
    )

    suspend fun enqueueTokenWorker() {
        try {
            if ((connectionProvider as AuthRepository).loadAuthState().isLoggedIn().not()) return
            // REPLACE cancels any pending or running job under the same name, so repeated calls
            // leave one queued job.
            workManager.beginUniqueWork(
                "SyncFCMTokenWorker", ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.Builder(SyncFCMTokenWorker::class.java)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5, TimeUnit.MINUTES)
                    .build()
            ).enqueue().await()
            AppLogger.log("SyncFCMTokenManager: enqueued worker")
        } catch (e: Exception) {
            ErrorReporter.report(e, AppLogger)
        }
    }
}
