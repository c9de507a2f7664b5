/*
 * A module named TimedEvents that can be switched on and off and starts enabled. While it is
 * built, it adds one null entry to its events list for each listener in the setup's config.
 */
package com.raltevo.android.vhbuildertools.marker

import com.raltevo.android.vhbuildertools.core2.ModuleSetup
import com.raltevo.android.vhbuildertools.core2.Toggleable

class TimedEventsModule(
    moduleSetup: ModuleSetup,
) : Toggleable {
    override fun getName(): String = "TimedEvents"

    @JvmField
    var enabled: Boolean = true

    override fun isEnabled(): Boolean = enabled
    override fun setEnabled(enabled: Boolean) {
        // Applies the given state
        this.enabled = enabled
    }

    @JvmField
    val events: ArrayList<Any?> = ArrayList()

    init {
        LinkedHashMap<Any?, Any?>()
        if (moduleSetup.config.listeners.size > 0) {
            for (listener in arrayOf(*moduleSetup.config.listeners.toTypedArray())) {
                // Only the count matters here: events ends up as long as the listener list, and it
                // stays empty if there are no listeners.
                events.add(null)
            }
        }
    }
}
