/*
 * androidx.core's NotificationCompat.Builder under the release build's shrunk name, with the
 * members its callers use by their shrunk names: setFlag, and priority, notification and
 * contentIntent as properties over the builder's own fields (read through androidx/core/app/).
 */
package com.raltevo.android.vhbuildertools.notification

import android.app.Notification
import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import androidx.core.app.builderContentIntent
import androidx.core.app.builderPriority
import androidx.core.app.builtNotification

typealias NotificationBuilder = NotificationCompat.Builder

/** Sets or clears [mask] in the flags the built notification gets (e.g. FLAG_ONGOING_EVENT). */
fun NotificationBuilder.setFlag(mask: Int, value: Boolean) {
    builtNotification.flags = if (value) builtNotification.flags or mask else builtNotification.flags and mask.inv()
}

var NotificationBuilder.priority: Int
    get() = builderPriority
    set(value) {
        setPriority(value)
    }

/** The notification the builder fills in (icon and time are set on it directly). */
val NotificationBuilder.notification: Notification
    get() = builtNotification

var NotificationBuilder.contentIntent: PendingIntent?
    get() = builderContentIntent
    set(value) {
        setContentIntent(value)
    }
