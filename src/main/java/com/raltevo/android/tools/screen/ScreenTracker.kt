package com.raltevo.android.tools.screen

import com.soltefen.mobile.Glassbox
import com.soltefen.mobile.logging.LogFactory
import com.raltevo.android.tools.masking2.ClassLocator
import com.raltevo.android.tools.navigation.MaskWrapper

internal class ScreenTracker : ScreenListener {

    private val logger = LogFactory.getLogger(ScreenTracker::class.java)
    /** One listener per NavHost: a nested host (the home graph's) reports beside the root one. */
    private val navigationListeners = HashMap<Any?, MaskWrapper>()
    private var delay: Int = 100

    fun release() {
        navigationListeners.values.forEach { it.clear() }
        navigationListeners.clear()
    }

    fun registerNavHost(owner: Any?, delay: Int): Boolean {
        // Detaches the host's previous listener first, so re-registering a host never leaves two
        // listeners reporting its screens.
        navigationListeners.remove(owner)?.clear()
        // The delay only changes when registration succeeds.
        return ClassLocator.findMaskWrapper(owner)
            ?.also { navigationListeners[owner] = it }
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
