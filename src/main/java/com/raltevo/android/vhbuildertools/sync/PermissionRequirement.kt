package com.raltevo.android.vhbuildertools.sync

import android.content.Context
import eu.obvavik.lsdk.utils.DeviceInfoUtils
import eu.obvavik.lsdk.utils.PermissionUtils

data class PermissionRequirement(
    @JvmField val permission: String,
    @JvmField val minSdkVersion: Int? = null,
    val maxSdkVersion: Int? = null,
) {
    // A requirement that does not apply to the running SDK version counts as granted.
    fun isPermissionGranted(context: Context): Boolean {
        val sdkSupport = isSdkSupported()
        // When the SDK is not supported, PermissionUtils is never queried.
        return !sdkSupport || sdkSupport && PermissionUtils.isGranted(context, permission)
    }

    /**
     * A null minSdkVersion makes the requirement apply on every version.
     */
    fun isSdkSupported(): Boolean = minSdkVersion == null || DeviceInfoUtils.getSdkVersion() >= minSdkVersion
}
