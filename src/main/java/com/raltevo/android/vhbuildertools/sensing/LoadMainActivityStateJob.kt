/*
 * Casts the monitor's context to MainActivity, which throws ClassCastException if it is any other
 * type, then asks for a delayed GPS check.
 */
package com.raltevo.android.vhbuildertools.sensing

import it.nornevel.tag.MainActivity

class LoadMainActivityStateJob(private val listener: PermissionAnomalyMonitor) {
    suspend fun loadMainActivityState() {
        val activity = listener.context as MainActivity
        activity.gpsHandler.checkAfterDelay(false, true)
    }
}
