package com.raltevo.android.vhbuildertools.rh

/** Whether the app's activity is in the foreground: set in its onResume, cleared in onPause. */
object a {
    @JvmField
    var d_3: Boolean = false
}
