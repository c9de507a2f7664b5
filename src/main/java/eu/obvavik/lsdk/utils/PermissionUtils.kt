/*
 * Answers whether the app holds one runtime permission, comparing ContextCompat's self-check with
 * PERMISSION_GRANTED.
 */
package eu.obvavik.lsdk.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
