/*
 * Combines the monitor's battery-whitelist and brand-custom-whitelist flags with a short-circuit
 * AND and hands the result to the callback.
 */
package com.raltevo.android.vhbuildertools.tasks2

import com.raltevo.android.vhbuildertools.sensing.PermissionAnomalyMonitor

/** Reports whether both monitored flags are set. */
private suspend fun bothFlagsCoroutine(onResult: (Boolean) -> Unit, repository: PermissionAnomalyMonitor) {
    val result = repository.state.isBatteryWhitelisted.value && repository.state.isBrandCustomWhitelisted.value
    onResult(result)
}
