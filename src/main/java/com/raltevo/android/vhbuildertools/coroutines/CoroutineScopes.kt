package com.raltevo.android.vhbuildertools.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive

/**
 * The coroutine scopes the app's graphs hand to the application and to view models. Each call
 * gives a new scope, with a SupervisorJob so one failed child does not cancel its siblings.
 */
object CoroutineScopes {

    /** Scope for the background work the application starts (the sensing SDK start-up). */
    @JvmStatic
    fun backgroundDispatcher(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Scope for work on the default dispatcher (the activity's permission monitor). */
    @JvmStatic
    fun defaultScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The graph calls this before it builds a binding of this module; loading this object is all
     * that it needs, the scopes themselves are made on each call.
     */
    @JvmStatic
    fun ensureInitialized() {}

    /** Whether the scope's job is still active (kotlinx' CoroutineScope.isActive). */
    @JvmStatic
    fun isActive(scope: CoroutineScope): Boolean = scope.isActive
}
