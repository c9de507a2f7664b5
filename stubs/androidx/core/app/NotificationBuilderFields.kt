/*
 * Reads the NotificationCompat.Builder fields the release build's shrunk builder exposed (the
 * notification being filled in, priority, content intent); they are package-private in the served
 * androidx.core, so the accessors live in its package. Used by notification/NotificationBuilder.kt.
 */
@file:JvmName("NotificationBuilderFields")

package androidx.core.app

import android.app.Notification
import android.app.PendingIntent

val NotificationCompat.Builder.builtNotification: Notification get() = mNotification
val NotificationCompat.Builder.builderPriority: Int get() = mPriority
val NotificationCompat.Builder.builderContentIntent: PendingIntent? get() = mContentIntent
