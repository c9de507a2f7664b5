/*
 * Moves the service into or out of the foreground, based on the extras of each start intent and
 * the shared flag ForegroundServiceManager.foregroundStarted. onStartCommand reads whether to
 * start, which description resource to show and which class the notification should open. It
 * passes these and the flag to updateForegroundState. That method either posts a notification with
 * startForeground, or posts one if a start is still pending and then stops. Each step catches its
 * own exceptions and reports them, so a failure is logged and does not end the service with a
 * crash.
 */
package eu.obvavik.lsdk.services

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.foreground.NotificationStarter
import com.raltevo.android.vhbuildertools.login.BluetoothCompat
import com.raltevo.android.vhbuildertools.sync.ForegroundServiceManager
import eu.obvavik.lsdk.utils.Constants
import eu.obvavik.lsdk.utils.NotificationUtils
import it.nornevel.tag.R

/**
 * A foreground service for the LSDK.
 */
open class LsdkService : Service() {

    /**
     * Starts or stops the foreground service, with a notification, as per the given arguments.
     *
     * @param shouldStartForeground whether the LSDK should start the foreground state, if false the service is stopped
     * @param notificationDescriptionId resource ID of the description to be used with the notification
     * @param notificationDestClass the destination to be used with the notification
     * @param isStartForegroundCalled whether a foreground start is still pending, in which case the notification is shown before stopping
     */
    fun updateForegroundState(shouldStartForeground: Boolean, notificationDescriptionId: Int, notificationDestClass: Class<*>?, isStartForegroundCalled: Boolean) {
        if (shouldStartForeground) {
            try {
                val notification = NotificationUtils.buildNotification(
                    applicationContext,
                    notificationDestClass,
                    R.string.lsdk_notif_title,
                    notificationDescriptionId
                )
                // On Android 10 (Q) and above the start goes through
                // NotificationStarter.startForegroundCompat. Below Q it uses startForeground with
                // notification id 123.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    NotificationStarter.startForegroundCompat(this, notification)
                } else {
                    startForeground(123, notification)
                }
                // The shared flag is cleared only after the start succeeds. If building or
                // starting throws, this line is skipped and the flag keeps its value.
                ForegroundServiceManager.foregroundStarted = false
            } catch (e: Exception) {
                ErrorReporter.reportError("showNotificationAndStartForeground failed", e, Logger2.AppLogger)
            }
        } else {
            // The if has no braces, so it covers only this try. stopForeground and stopSelf below
            // run either way. When a start is pending, the notification is posted first so that
            // start is met before the service stops.
            if (isStartForegroundCalled)
                try {
                    val notification = NotificationUtils.buildNotification(
                        applicationContext,
                        notificationDestClass,
                        R.string.lsdk_notif_title,
                        notificationDescriptionId
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        NotificationStarter.startForegroundCompat(this, notification)
                    } else {
                        startForeground(123, notification)
                    }
                    ForegroundServiceManager.foregroundStarted = false
                } catch (e: Exception) {
                    ErrorReporter.reportError("showNotificationAndStartForeground failed", e, Logger2.AppLogger)
                }

            // stopForeground and stopSelf are in separate try blocks, so if one fails the other
            // still runs. Both log messages record the two flags.
            try {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } catch (e: Exception) {
                Logger2.AppLogger.logException(
                    IllegalStateException("stopForeground failed, isStartForeground=$shouldStartForeground, isStartForegroundServicePending=$isStartForegroundCalled", e)
                )
            }

            try {
                stopSelf()
            } catch (e: Exception) {
                Logger2.AppLogger.logException(
                    IllegalStateException("stopSelf failed, isStartForeground=$shouldStartForeground, isStartForegroundServicePending=$isStartForegroundCalled", e)
                )
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            // A null intent or a missing extra gives false, so a start without extras leads to the
            // stop branch.
            val isStartForeground = intent?.extras?.getBoolean(Constants.EXTRA_FOREGROUND_START, false) ?: false
            // If the extra is missing, the trip-start description lsdk_notif_des_trip_start is
            // used.
            val notifDescription = intent?.extras?.getInt(Constants.EXTRA_FOREGROUND_NOTIFICATION_DESCRIPTION, R.string.lsdk_notif_des_trip_start)
                ?: R.string.lsdk_notif_des_trip_start
            // From API 33 the class is read through BluetoothCompat.getNotifDestClass, and on
            // older versions through the deprecated getSerializable. In both cases `as? Class<*>`
            // gives null when the value is not a Class.
            val notifDestClass = if (Build.VERSION.SDK_INT >= 33) {
                intent?.extras?.let { BluetoothCompat.getNotifDestClass(it) as? Class<*> }
            } else {
                @Suppress("DEPRECATION")
                (intent?.extras?.getSerializable(Constants.EXTRA_FOREGROUND_NOTIFICATION_DEST_CLASS) as? Class<*>)
            }

            // The flag is read once here and passed on, so updateForegroundState works with this
            // value even though it changes the flag itself.
            val isStartForegroundCalled = ForegroundServiceManager.foregroundStarted

            updateForegroundState(isStartForeground, notifDescription, notifDestClass, isStartForegroundCalled)
        } catch (e: Exception) {
            ErrorReporter.reportError("onStartCommand failed", e, Logger2.AppLogger)
        }

        // The result comes from Service.onStartCommand and does not depend on whether the steps
        // above failed.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
