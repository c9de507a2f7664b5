package com.raltevo.android.tools

import com.raltevo.android.tools.plugin.GlassboxExternalPlugin

/**
 * Lets the session-replay plug-in report [navController]'s destinations as screens. Registering
 * again replaces the earlier listener. False when the plug-in was not started or the controller is
 * not a NavHostController.
 */
fun navigationObserver(navController: Any?): Boolean =
    GlassboxExternalPlugin.glaMonitor?.initNavigationListener(navController, 100) ?: false
