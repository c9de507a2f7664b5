/*
 * core-splashscreen's SplashScreen under the release build's shrunk names: f (below Android 12)
 * and e (Android 12 and up) are its two implementations; a() installs the splash screen on the
 * activity, b(condition) keeps it on screen while the condition holds. Both hand on to the served
 * library's SplashScreen.installSplashScreen, which picks the implementation itself.
 */
package com.raltevo.android.vhbuildertools.s3

import android.app.Activity
import androidx.core.splashscreen.SplashScreen

open class f(private val activity: Activity) {
    private var splashScreen: SplashScreen? = null

    fun a() {
        splashScreen = SplashScreen.run { activity.installSplashScreen() }
    }

    fun b(condition: SplashScreen.KeepOnScreenCondition) {
        splashScreen?.setKeepOnScreenCondition(condition)
    }
}

class e(activity: Activity) : f(activity)
