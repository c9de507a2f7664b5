package com.raltevo.android.vhbuildertools.lambdas

import com.raltevo.android.vhbuildertools.sensing.PermissionAnomalyMonitor
import it.nornevel.tag.MainActivity

/**
 * Banner and dialog actions, one class switching on [mode]: 18 is the GPS-off banner's action,
 * which asks for the location settings as the activity's GPS check does.
 */
class LazyInitializer(private val owner: Any, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            18 -> ((owner as PermissionAnomalyMonitor).context as MainActivity).gpsHandler.requestGpsSettings(false, true)
        }
    }
}
