package com.raltevo.android.tools.screen

import com.soltefen.mobile.Glassbox
import com.soltefen.mobile.logging.LogFactory
import com.raltevo.android.tools.masking2.ClassLocator
import com.raltevo.android.tools.navigation.MaskWrapper

internal class ScreenTracker : ScreenListener {

    private val logger = LogFactory.getLogger(ScreenTracker::class.java)
    private var navigationListener: MaskWrapper? = null
    private var delay: Int = 100

    fun release() {
        navigationListener?.clear()
        navigationListener = null
    }

    fun registerNavHost(owner: Any?, delay: Int): Boolean {
        // Detaches any previous listener first, so re-registering never leaves two listeners
        // reporting screens.
        release()
        // The wrapper is stored even when the lookup returns null. The delay only changes when
        // registration succeeds.
        return ClassLocator.findMaskWrapper(owner)
            .also { navigationListener = it }
            ?.let { this.delay = delay; it.register(this); true }
            ?: run {
                logger.log('e', "Couldn't initialize the NavHost listener due to library not being implemented")
                false
            }
    }

    override fun onScreenName(screenName: String?) {
        if (screenName == null) {
            logger.log('s', "Error occured screen name from navHost returned as NULL!")
            return
        }
        // Uses the delay from the last successful registration, or 100 if none has succeeded.
        Glassbox.startScreen(screenName, delay)
    }
}
