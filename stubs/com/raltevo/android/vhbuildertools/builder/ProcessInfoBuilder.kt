/*
 * Plain stand-in for the builder of Firebase Crashlytics' process details (Crashlytics is refused by the
 * registries). The release build merged it with other generated builders, whose kind the constructor
 * takes; common.ProcessConfigHelper only builds process details with it.
 */
package com.raltevo.android.vhbuildertools.builder

import com.raltevo.android.vhbuildertools.crash.ProcessInfo

class ProcessInfoBuilder(val kind: Int) {
    var processName: String? = null
    var pid: Int = 0
    var importance: Int = 0
    var isDefaultProcess: Boolean = false

    /** The process name is the one required value, as the callers' null check before setting it shows. */
    fun build(): ProcessInfo =
        ProcessInfo(processName ?: throw IllegalStateException("Missing required properties: processName"), pid, importance, isDefaultProcess)
}
