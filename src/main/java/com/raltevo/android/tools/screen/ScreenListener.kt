package com.raltevo.android.tools.screen

/** Receives the name of each screen shown; null when the host gave none. */
interface ScreenListener {
    fun onScreenName(screenName: String?)
}
