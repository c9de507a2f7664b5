/*
 * Runs a service that keeps itself in the foreground with an ongoing, low-priority notification on
 * channel "lsdk_channel_1" that opens MainActivity when tapped. Both onCreate and onStartCommand
 * call startForegroundNotification, so the notification is built and posted again on every start.
 * It always uses id 8001, so each call replaces the earlier notification. The stopService override
 * leaves the foreground state, removes the notification and stops the service.
 */
package eu.obvavik.lsdk.sampleapp.utils

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.raltevo.android.vhbuildertools.channel.NotificationChannelFactory
import com.raltevo.android.vhbuildertools.compat.ChannelHelper
import com.raltevo.android.vhbuildertools.notification.NotificationBuilder
import com.raltevo.android.vhbuildertools.notification.contentIntent
import com.raltevo.android.vhbuildertools.notification.notification
import com.raltevo.android.vhbuildertools.notification.priority
import com.raltevo.android.vhbuildertools.notification.setFlag
import it.nornevel.tag.MainActivity
import it.nornevel.tag.R

/**
 * This class is used to start a foreground service which will be always On
 */
class ForegroundServiceAlwaysOn : Service() {

    fun startForegroundNotification() {
        val appName = applicationContext.getString(R.string.app_name)
        val foregroundNotificationDescription = applicationContext.getString(R.string.foreground_notification_description)
        val builder = NotificationBuilder(applicationContext, "lsdk_channel_1")
            .apply {
                setContentText(foregroundNotificationDescription)
                setContentTitle(appName)
                setFlag(Notification.FLAG_ONGOING_EVENT, true)
                priority = -1
            }
        val notification = builder.notification.apply {
            icon = R.drawable.logo_transparent
            `when` = System.currentTimeMillis()
        }
        // From Android 12 (S) a PendingIntent must state whether it is mutable, so FLAG_IMMUTABLE
        // is added only there. FLAG_UPDATE_CURRENT keeps one PendingIntent for request code 9876
        // and refreshes its extras.
        val mainIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        builder.contentIntent = PendingIntent.getActivity(
            applicationContext,
            9876,
            Intent(applicationContext, MainActivity::class.java),
            mainIntentFlag
        )
        // Notification channels exist only from API 26 (O), and the channel is created here before
        // startForeground posts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            ChannelHelper.prepare()
            notificationManager.createNotificationChannel(NotificationChannelFactory.createChannel())
        }

        startForeground(8001, builder.build())
    }

    override fun onCreate() {
        startForegroundNotification()
        // On the first start, onCreate and then onStartCommand both post the notification, and the
        // second call replaces the first because the id is the same.
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun stopService(name: Intent?): Boolean {
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
        return super.stopService(name)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

}
