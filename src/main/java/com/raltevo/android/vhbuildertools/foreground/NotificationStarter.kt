package com.raltevo.android.vhbuildertools.foreground

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Starts LsdkService in the foreground with the trip notification (id 123) under the service type
 * the manifest declares for it (location), which Android 10 and later want named.
 */
object NotificationStarter {
    @RequiresApi(Build.VERSION_CODES.Q)
    fun startForegroundCompat(service: Service, notification: Notification) {
        service.startForeground(123, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
    }
}
