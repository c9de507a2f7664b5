package com.raltevo.android.vhbuildertools.utils

import android.os.Build

/** Android release checks the permission screens share. */
object PlatformChecks {

    /**
     * From Android 10 background location and activity recognition are runtime permissions of
     * their own; below it the foreground location grant covers them.
     */
    @JvmStatic
    fun requiresExtendedPermissions(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
