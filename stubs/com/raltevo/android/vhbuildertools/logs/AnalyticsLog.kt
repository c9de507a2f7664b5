/*
 * Stand-in for the Adobe SDK's own log (`logs.AnalyticsLog` in the release build, see
 * com/adobe/marketing/mobile/MobileCore.kt): each level goes to logcat under "<extension>/<source>".
 */
package com.raltevo.android.vhbuildertools.logs

import android.util.Log

object AnalyticsLog {
    @JvmStatic fun trace(extension: String, source: String, message: String) { Log.v("$extension/$source", message) }
    @JvmStatic fun debug(extension: String, source: String, message: String) { Log.d("$extension/$source", message) }
    @JvmStatic fun log(extension: String, source: String, message: String) { Log.i("$extension/$source", message) }
    @JvmStatic fun warning(extension: String, source: String, message: String) { Log.w("$extension/$source", message) }
    @JvmStatic fun error(extension: String, source: String, message: String) { Log.e("$extension/$source", message) }

    // pager.MultiFunction: the Adobe log's formatted error, as the extensions' registration callbacks log it.
    @JvmStatic fun error(extension: String, source: String, format: String, vararg params: Any?) { error(extension, source, String.format(format, *params)) }

    // tasks.TaskRunner (console area): the Adobe log's formatted warning, as the in-app message's display logs it.
    @JvmStatic fun warning(extension: String, source: String, format: String, vararg params: Any?) { warning(extension, source, String.format(format, *params)) }
}
