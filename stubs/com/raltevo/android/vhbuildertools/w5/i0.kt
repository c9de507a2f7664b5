/*
 * Short name of WorkManager's implementation (the served androidx.work 2.9.1): i0.c(context) is
 * WorkManager.getInstance(context).
 */
package com.raltevo.android.vhbuildertools.w5

import android.content.Context
import androidx.work.WorkManager

object i0 {
    @JvmStatic
    fun c(context: Context): WorkManager = WorkManager.getInstance(context)
}
