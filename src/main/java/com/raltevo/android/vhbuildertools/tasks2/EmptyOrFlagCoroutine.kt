/*
 * Reports through the callback whether the handle is granted or its value is empty, either one
 * counting as ready.
 */
package com.raltevo.android.vhbuildertools.tasks2

import com.raltevo.android.vhbuildertools.permissions.PermissionHandle
import com.raltevo.android.vhbuildertools.permissions.*

/**
 * Determines overall permission readiness.
 */
internal suspend fun emptyOrFlagCoroutine(onResult: (Boolean) -> Unit, state: PermissionHandle) {
    val result = state.isGranted() || state.value.isEmpty()
    onResult(result)
}
