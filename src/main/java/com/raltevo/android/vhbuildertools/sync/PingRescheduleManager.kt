package com.raltevo.android.vhbuildertools.sync

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import eu.obvavik.lsdk.api.models.PingRescheduleExtra
import eu.obvavik.lsdk.api.models.PingRescheduleSource
import eu.obvavik.lsdk.managers.ScheduledWorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Keeps the ping (ScheduledWorkManager) scheduled as one periodic unique work while the SDK is
 * started. A ping work that ends (cancelled by the system, failed) is recorded under
 * "last_work_info" and scheduled again; a reschedule starts a new period from now.
 */
class PingRescheduleManager(
    val context: Context,
    val preferences: SharedPreferences,
    val logger: SdkLogger,
    val scope: CoroutineScope,
    val eventReporter: LsdkDataRepository,
    val serializer: JsonSerializer,
) {
    val pingResultMapper: JsonSerializer get() = serializer

    val workManager: WorkManager get() = WorkManager.getInstance(context)

    /** The observer of the ping work's infos, set while the SDK is started. */
    var pendingTask: Observer<List<WorkInfo>>? = null

    fun workInfo(): LiveData<List<WorkInfo>> = workManager.getWorkInfosForUniqueWorkLiveData(WORK_NAME)

    fun onStarting() {
        schedule(ExistingPeriodicWorkPolicy.KEEP)
        // LiveData is observed on the main thread only; the check runs there too, after any posted removal.
        ContextCompat.getMainExecutor(context).execute {
            if (pendingTask == null) {
                pendingTask = Observer { infos ->
                    infos.filter { it.state.isFinished }.forEach { scope.launch { WorkInfoLoggingLambda(it, this@PingRescheduleManager).run() } }
                }
                WorkInfoObserver(this).observeWorkInfo()
            }
        }
    }

    fun onStopping() {
        val observer = WorkInfoObserverRemover(this)
        // The observer is removed on the main thread, and only then forgotten, so the removal finds it.
        ContextCompat.getMainExecutor(context).execute { observer.removeObserver(); pendingTask = null }
        workManager.cancelUniqueWork(WORK_NAME)
    }

    /** A trip starts: the ping must be scheduled, whatever happened to it before. */
    fun prepare() = schedule(ExistingPeriodicWorkPolicy.KEEP)

    fun reschedule() = schedule(ExistingPeriodicWorkPolicy.KEEP)

    /** Reschedules only when the last ping is older than one period. */
    suspend fun reschedulePings(source: PingRescheduleSource) = PingRescheduleLambda(this, source).run()

    suspend fun reschedulePingNow(source: PingRescheduleSource) {
        schedule(ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE)
        eventReporter.logPingManagerEvent("Ping rescheduled", serializer.serialize(PingRescheduleExtra(source = source)))
    }

    private fun schedule(policy: ExistingPeriodicWorkPolicy) {
        val request = PeriodicWorkRequest.Builder(ScheduledWorkManager::class.java, scheduleIntervalMillis, TimeUnit.MILLISECONDS).build()
        workManager.enqueueUniquePeriodicWork(WORK_NAME, policy, request)
    }

    companion object {
        const val WORK_NAME = "lsdk_ping"

        /** WorkManager's shortest period. */
        const val scheduleIntervalMillis: Long = PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS
    }
}
