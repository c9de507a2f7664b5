/*
 * Stands in for the release build's merged lambda pager.ComposeCallback (in no file): the cases
 * Tealium's event.listeners.EventDispatcher queues (Tealium is not served), each handing one callback
 * on to the registered listeners of its type, as the dispatcher's own fan-outs do.
 */
package com.raltevo.android.vhbuildertools.pager

import com.raltevo.android.vhbuildertools.batching.LibrarySettings
import com.raltevo.android.vhbuildertools.commands.Command
import com.raltevo.android.vhbuildertools.event.listeners.EventDispatcher
import com.raltevo.android.vhbuildertools.event.listeners.RegisterListener
import com.raltevo.android.vhbuildertools.event.listeners.ReplyListener
import com.raltevo.android.vhbuildertools.event.listeners.RequestListener
import com.raltevo.android.vhbuildertools.event.listeners.SetListener
import com.raltevo.android.vhbuildertools.event.listeners.notifyItemsLoaders
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher

class ComposeCallback(
    private val caseIndex: Int,
    private val dispatcher: EventDispatcher,
    private val value: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (caseIndex) {
            // Loading is suspending, so the batch is handed on in a coroutine of its own.
            19 -> CoroutineLauncher.launch { dispatcher.notifyItemsLoaders(value as List<Any>) }
            20 -> dispatcher.listeners.forEach { if (it is SetListener) it.onSetChanged(value as Set<*>) }
            21 -> dispatcher.listeners.forEach { if (it is RequestListener) it.onRequest(value as LibrarySettings) }
            22 -> dispatcher.listeners.forEach { if (it is ReplyListener) it.onCommand(value as Command) }
            23 -> dispatcher.listeners.forEach { if (it is RegisterListener) it.onRegister(value as Class<*>?) }
        }
    }
}
