package com.raltevo.android.vhbuildertools.channel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The channel the SDK's trip notification and the app's always-on notification post to
 * ("lsdk_channel_1"); low importance, so the ongoing notification makes no sound.
 */
object NotificationChannelFactory {
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(): NotificationChannel =
        NotificationChannel("lsdk_channel_1", "LSDK", NotificationManager.IMPORTANCE_LOW)
}
