/*
 * Runs one scheduled ping cycle as a WorkManager coroutine worker. It fills its injected
 * collaborators through the sensing service's holder, then tries to become a foreground data-sync
 * job with a low-priority notification. Next it records a ping event, uploads a batch of events,
 * forces a sync and stores the completion time in preferences. If going foreground fails, the
 * error is logged and the sync is told not to update its timestamp. Any exception in the main
 * sequence is logged, reported as a ping_failed event with the elapsed time, and makes the work
 * fail.
 */
package eu.obvavik.lsdk.managers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.core.LsdkSensingService
import com.raltevo.android.vhbuildertools.sync.ForceSyncController
import com.raltevo.android.vhbuildertools.sync.PingRescheduleManager
import com.raltevo.android.vhbuildertools.firehose.FirehoseUploader
import eu.obvavik.lsdk.api.models.ForceSyncType
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.PingResult
import eu.obvavik.lsdk.utils.loggableClassName
import eu.obvavik.lsdk.utils.nowInMillis
import it.nornevel.tag.R
import java.util.Date
import javax.inject.Inject

/**
 * Manages scheduled events.
 */
class ScheduledWorkManager(
    ctx: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(ctx, workerParams) {

    /**
     * Reading any of these lateinit fields before it is assigned throws, so nothing may touch them
     * before the injection step at the top of doWork.
     */
    @Inject
    internal lateinit var syncManager: FirehoseUploader

    @Inject
    internal lateinit var forceSyncManager: ForceSyncController

    @Inject
    internal lateinit var pingManager: PingRescheduleManager

    @Inject
    internal lateinit var database: LsdkDataRepository

    @Inject
    internal lateinit var lsdkLog: SdkLogger

    private val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override suspend fun doWork(): Result {
        // Stays null if reading the clock throws; the failure report then carries a null duration
        // instead of aborting the run.
        var pingStartTime: Long? = null
        var shouldUpdateSyncTimestamp = true
        val pingRequestTrigger = ForceSyncType.PING
        try {
            pingStartTime = nowInMillis()
        } catch (_: Exception) {
        }
        try {
            // If the holder is null, the work fails at once with no log and no ping_failed event,
            // because the logger and reporter could not have been set.
            LsdkSensingService.sdkHolder?.injectScheduledWorkManager(this)
                ?: return Result.failure()
            //dispatch ping started event
            pingManager.eventReporter.logPingManagerEvent("ping_started", null)
            try {
                // A failed foreground promotion is not fatal: the run continues, but false is
                // passed to forceSync as its timestamp-update flag.
                setForeground(createSyncNotification())
            } catch (e: Exception) {
                lsdkLog.error(
                    IllegalStateException("WorkManager could not go in foreground", e)
                )
                shouldUpdateSyncTimestamp = false
            }
            database.createEvent(
                LsdkFeature.PING,
                "ping"
            )
            // Sends at most BATCH_SIZE (5) queued events before the forced sync.
            syncManager.uploadEventBatch(BATCH_SIZE)
            forceSyncManager.forceSync(
                pingStartTime,
                pingRequestTrigger,
                shouldUpdateSyncTimestamp,
                null
            )

            // Written only after the upload and the sync have returned without throwing, so the
            // key holds the wall-clock milliseconds of the last fully completed ping.
            pingManager.preferences.edit().putLong(LAST_PING_TS_PREFERENCE_KEY, Date().time).apply()
            return Result.success()
        } catch (e: Exception) {
            lsdkLog.error(
                IllegalStateException(
                    this.loggableClassName + " exception in doWork ",
                    e
                )
            )
            val endTime = nowInMillis()
            // For example, a start of 1000 and an end of 1750 give 750 ms; with no start time the
            // duration is null.
            val runningTime = if (pingStartTime != null) {
                endTime - pingStartTime
            } else null
            val pingData = PingResult(
                status = "exception in doWork",
                forceSyncType = pingRequestTrigger,
                durationMillis = runningTime
            )
            // The failure event carries the serialized PingResult, while the success path reports
            // only ping_started.
            pingManager.eventReporter.logPingManagerEvent("ping_failed", pingManager.serializer.serialize(pingData))
            return Result.failure()
        }
    }

    /**
     * Creates a [ForegroundInfo] to promote the current work manager to a foreground task.
     */
    fun createSyncNotification(): ForegroundInfo {

        // The same channel id string is used to create the channel and to build the notification,
        // so the notification is posted on that channel.
        val vhChannelId = applicationContext.getString(R.string.lsdk_notif_sync_channel_id)

        val title: CharSequence = applicationContext.getString(R.string.lsdk_notif_title)

        // Notification channels exist only from API 26; on older versions the channel id given to
        // the builder has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val importance: Int = NotificationManager.IMPORTANCE_LOW
            val notificationChannel = NotificationChannel(
                applicationContext.getString(R.string.lsdk_notif_sync_channel_id),
                applicationContext.getString(R.string.lsdk_notif_sync_channel_name),
                importance
            )

            notificationChannel.description = applicationContext.getString(R.string.lsdk_notif_sync_channel_name)

            // Register the channel with the system, after which we can no longer change the importance
            // or other notification behaviors
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val notification = NotificationCompat.Builder(applicationContext, vhChannelId)
            .setContentTitle(title)
            .setTicker(title)
            .setContentText(applicationContext.getString(R.string.lsdk_notif_sync_desc))
            .setSmallIcon(R.drawable.lsdk_app_icon)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        // The foreground service type argument is used only from API 29; below that, 0 is passed
        // as no type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Promote the WorkManager to a foreground worker on Android 10 and above
            ForegroundInfo(
                SYNC_NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(SYNC_NOTIFICATION_ID, notification, 0)
        }

    }

    companion object {
        /**
         * Because the id is fixed, each run reuses the same notification slot instead of stacking
         * new ones.
         */
        private const val SYNC_NOTIFICATION_ID = 1
        private const val BATCH_SIZE = 5
        private const val LAST_PING_TS_PREFERENCE_KEY = "LAST_PING_TS"
    }

}
