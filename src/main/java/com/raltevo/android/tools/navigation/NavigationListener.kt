/*
 * Bridges a navigation controller to a ScreenListener. The constructor accepts any object and
 * keeps it only if it is a NavHostController. register adds this object to the controller's
 * destination listeners and reports the current screen at once, and each destination change passes
 * the destination's name on. clear detaches the listener and drops both references, so any later
 * register call only logs an error.
 */
package com.raltevo.android.tools.navigation

import android.os.Bundle
import androidx.navigation.NavController.OnDestinationChangedListener
import com.soltefen.mobile.logging.LogFactory
import com.raltevo.android.tools.screen.ScreenListener
import com.raltevo.android.vhbuildertools.lambdas3.ComposableInfo
import com.raltevo.android.vhbuildertools.lambdas3.NavController
import com.raltevo.android.vhbuildertools.lambdas3.NavDestination
import androidx.navigation.NavHostController
import com.raltevo.android.vhbuildertools.lambdas3.arguments
import com.raltevo.android.vhbuildertools.lambdas3.backQueue
import com.raltevo.android.vhbuildertools.lambdas3.destinationListeners
import com.raltevo.android.vhbuildertools.lambdas3.name

class NavigationListener(maybeNavHost: Any) : MaskWrapper, OnDestinationChangedListener {
    private var navHost: NavHostController? = null
    private val logger = LogFactory.getLogger(NavigationListener::class.java)
    private var screenListener: ScreenListener? = null

    init {
        try {
            // A failed cast is caught and leaves navHost null, which makes register log an error
            // instead of subscribing.
            navHost = maybeNavHost as NavHostController
        } catch (e: Throwable) {
            logger.log('e', "error initializing NavHost", e)
        }
    }

    override fun register(screenListener: ScreenListener) {
        navHost?.let {
            // Stored before subscribing and before the immediate report, so the first destination
            // event already has a listener.
            this.screenListener = screenListener
            it.destinationListeners.add(this)
            // Report the destination currently on top of the back stack right away
            if (!it.backQueue.isEmpty()) {
                with(it.backQueue.last() as ComposableInfo) {
                    onDestinationChanged(it, this.destination, arguments())
                }
            }
            logger.log('d', "successfully registered Navigation listener")
            return
        }
        logger.log('e', "Something went wrong, couldn't registered Navigation listener")
    }

    override fun clear() {
        navHost?.destinationListeners?.remove(this)
        navHost = null
        screenListener = null
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // A null listener is only logged here; the safe call below then drops the event.
        if (screenListener == null) {
            logger.log('e', "ERROR, attempting to send navigation event on Null listener! ")
        }
        screenListener?.onScreenName(destination.name)
    }
}
