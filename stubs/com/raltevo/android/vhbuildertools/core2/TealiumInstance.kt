/*
 * Stand-in for the Tealium tag-management client (the release build's `core2.TealiumInstance`;
 * Tealium is not served by a registry here). Nothing is sent: the instance keeps the events it is
 * asked to track, in order. Instances are kept by name in [instances], as the app stores them.
 */
package com.raltevo.android.vhbuildertools.core2

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class TealiumInstance(val config: ClientConfig, onReady: () -> Unit) {
    /** Events tracked, oldest first. */
    val tracked: MutableList<Any> = Collections.synchronizedList(mutableListOf())

    init {
        onReady()
    }

    fun track(event: Any) {
        tracked += event
    }

    companion object {
        val instances: MutableMap<String, TealiumInstance> = ConcurrentHashMap()
    }

    // lambdas3 area: the module registry kind 27 of lambdas3.DispatchLambda looks the bridge up in.
    val modules: ModuleRegistry = ModuleRegistry()
}
