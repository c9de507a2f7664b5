package com.raltevo.android.tools.navigation

import com.raltevo.android.tools.screen.ScreenListener

/**
 * A navigation host wrapped for the plug-in: once registered it reports each screen the host shows
 * to the listener, until cleared.
 */
interface MaskWrapper {
    fun register(screenListener: ScreenListener)
    fun clear()
}
