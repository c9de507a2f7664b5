/*
 * Builds and posts the SDK's ongoing, low-priority notification. buildNotification fills a
 * NotificationBuilder on CHANNEL_ID with a title and text from string resources, an optional tap
 * target activity, an icon and the current time. It then makes sure the notification channel
 * exists before returning the built Notification. showNotification posts any Notification under an
 * id the caller chooses.
 */
package eu.obvavik.lsdk.utils

import android.app.Notification
import android.app.Notification.PRIORITY_LOW
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.raltevo.android.vhbuildertools.channel.NotificationChannelFactory
import com.raltevo.android.vhbuildertools.compat.ChannelHelper
import com.raltevo.android.vhbuildertools.notification.NotificationBuilder
import com.raltevo.android.vhbuildertools.notification.notification
import com.raltevo.android.vhbuildertools.notification.priority
import com.raltevo.android.vhbuildertools.notification.setFlag
import it.nornevel.tag.R

object NotificationUtils {

    /**
     * Channel id passed to NotificationBuilder for every notification built here.
     */
    const val CHANNEL_ID = "lsdk_channel_1"

    private fun createNotificationChannel(ctx: Context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // ChannelHelper.prepare runs before NotificationChannelFactory builds the channel.
            // Registration repeats on every buildNotification call, and registering an existing
            // channel id again does not throw.
            ChannelHelper.prepare()
            notificationManager.createNotificationChannel(NotificationChannelFactory.createChannel())
        }
    }

    fun buildNotification(
        ctx: Context,
        foregroundNotificationDestActivity: Class<*>?,
        titleResId: Int = R.string.lsdk_notif_title,
        descriptionResId: Int = R.string.lsdk_notif_des_default,
    ): Notification {

        val name = ctx.getString(titleResId)
        val description = ctx.getString(descriptionResId)
        val notificationBuilder = NotificationBuilder(ctx, CHANNEL_ID)
        notificationBuilder.setContentText(description)
        notificationBuilder.setContentTitle(name)
        notificationBuilder.setFlag(
            Notification.FLAG_ONGOING_EVENT,
            true
        ) // can't be dismissed by user
        notificationBuilder.priority = PRIORITY_LOW
        // The let yields ctx only for a non-null activity class, so a tap intent is attached only
        // when a destination activity is given. From API 31 (S) a PendingIntent must declare its
        // mutability, hence FLAG_IMMUTABLE there.
        if (foregroundNotificationDestActivity?.let { ctx } != null) {
            val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val intent = Intent(ctx, foregroundNotificationDestActivity)
            // A fixed request code makes every build match the same PendingIntent, which
            // FLAG_UPDATE_CURRENT updates in place instead of creating a new one.
            val requestCode = 9876
            val contentIntent =
                PendingIntent.getActivity(ctx, requestCode, intent, pendingIntentFlags)
            notificationBuilder.setContentIntent(contentIntent)
        }
        notificationBuilder.notification.apply {
            icon = R.drawable.lsdk_tag_icon
            `when` = System.currentTimeMillis()
        }

        // The channel is created before build returns, so it already exists when the caller posts
        // the notification.
        createNotificationChannel(ctx)
        return notificationBuilder.build()
    }

    /**
     * If the notification service lookup returns null, nothing is posted. Posting again with the
     * same id replaces the earlier notification.
     */
    fun showNotification(ctx: Context, notificationId: Int, notification: Notification) {
        ctx.getSystemService(Context.NOTIFICATION_SERVICE).let {
            (it as NotificationManager?)?.notify(notificationId, notification)
        }
    }
}
