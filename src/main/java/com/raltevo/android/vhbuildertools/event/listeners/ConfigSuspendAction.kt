/*
 * Posts a ComposeCallback with code 24 that carries the config, through the coordinator's primary
 * EventDispatcher.
 */
package com.raltevo.android.vhbuildertools.event.listeners

import com.raltevo.android.vhbuildertools.pager.ComposeCallback
import com.raltevo.android.vhbuildertools.config.Config
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.workstore.ObjectHolder

class ConfigSuspendAction(
    private val coordinator: ObjectHolder,
    private val config: Config,
) {
    @Suppress("UNUSED")
    suspend operator fun CoroutineScope.invoke() {
        // The cast throws ClassCastException if primary is not an EventDispatcher.
        val dispatcher = coordinator.primary as EventDispatcher
        dispatcher.postOrRun(ComposeCallback(24, dispatcher, config))
    }
}
