/*
 * Stand-in for the session-replay SDK's device facts (com.soltefen.mobile.model.factory.DeviceFactory).
 */
package com.soltefen.mobile.model.factory

import android.content.Context
import android.util.DisplayMetrics

object DeviceFactory {
    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics? = context.resources.displayMetrics
}
