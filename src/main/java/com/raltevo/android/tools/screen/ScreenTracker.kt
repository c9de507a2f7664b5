package com.raltevo.android.tools.screen

import com.soltefen.mobile.Glassbox
import com.soltefen.mobile.logging.LogFactory
import com.raltevo.android.tools.masking2.ClassLocator
import com.raltevo.android.tools.navigation.MaskWrapper

internal class ScreenTracker : ScreenListener {

    private val logger = LogFactory.getLogger(ScreenTracker::class.java)
    /**
     * One listener per navigation host (the root's and each inner host's), by the host's identity:
     * an inner host showing up leaves the root's listener in place, so every host's screens are
     * reported in the order they are shown.
     */
    private val navigationListeners = java.util.IdentityHashMap<Any, MaskWrapper>()
    private var delay: Int = 100

    fun release() {
        navigationListeners.values.forEach { it.clear() }
        navigationListeners.clear()
    }

    fun registerNavHost(owner: Any?, delay: Int): Boolean {
        // A host is registered once: the composables call this on every recomposition, and
        // registering again would report the host's current screen again.
        if (owner != null && navigationListeners.containsKey(owner)) return true
        // The delay only changes when registration succeeds.
        return ClassLocator.findMaskWrapper(owner)
            ?.let { navigationListeners[owner] = it; this.delay = delay; it.register(this); true }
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
