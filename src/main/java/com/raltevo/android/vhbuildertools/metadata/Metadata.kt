package com.raltevo.android.vhbuildertools.metadata

import android.content.Context
import android.content.SharedPreferences
import com.raltevo.android.vhbuildertools.logs.SdkLogger

private const val APP_VERSION_KEY = "lsdk_app_version"

/**
 * The host app's version name, stamped on every stored event, trip and log message. It is read
 * from the package manager once and kept in the SDK preferences; refresh reads it again. A failing
 * read is logged (without going back into the logger's own database write) and gives "unknown".
 */
fun collectMetadata(context: Context, preferences: SharedPreferences, logger: SdkLogger, refresh: Boolean): String {
    if (!refresh) {
        preferences.getString(APP_VERSION_KEY, null)?.let { return it }
    }
    return try {
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "unknown"
        preferences.edit().putString(APP_VERSION_KEY, version).apply()
        version
    } catch (e: Exception) {
        com.raltevo.android.vhbuildertools.logging.Logger2.AppLogger.error(e)
        "unknown"
    }
}
