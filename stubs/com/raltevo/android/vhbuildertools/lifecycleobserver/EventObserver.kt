/*
 * Stand-in for lifecycle-runtime-compose's LifecycleEventEffect observer (a private lambda in the
 * served library): on [event] it runs the current action the [state] holds.
 */
package com.raltevo.android.vhbuildertools.lifecycleobserver

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class EventObserver(private val event: Lifecycle.Event, private val state: State<*>, @Suppress("UNUSED_PARAMETER") variant: Int) :
    LifecycleEventObserver {
    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == this.event) (state.value as () -> Any?).invoke()
    }
}
