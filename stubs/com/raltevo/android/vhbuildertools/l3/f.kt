/*
 * Short name of androidx.core's ContextCompat statics (the shrinker merged them into `l3.f`):
 * each member hands on to the real one.
 */
package com.raltevo.android.vhbuildertools.l3

import android.content.Context
import androidx.core.content.ContextCompat

object f {
    /** ContextCompat.checkSelfPermission */
    @JvmStatic
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
