package it.nornevel.tag

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The activity's last lifecycle event as a state the home graph follows (it checks the
 * requirements again when the app is resumed).
 */
class ActivityLifecycleTracker(owner: LifecycleOwner) : LifecycleEventObserver {
    val state = MutableStateFlow<Lifecycle.Event?>(null)

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        state.value = event
    }
}
