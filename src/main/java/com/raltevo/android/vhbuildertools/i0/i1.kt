package com.raltevo.android.vhbuildertools.i0

import androidx.core.splashscreen.SplashScreen

/**
 * The system splash screen's keep-on-screen condition: it is dismissed at the first frame, where
 * the app's own splash route (held at least 1.8 s by SplashViewModel) takes over.
 */
class i1 : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = false
}
