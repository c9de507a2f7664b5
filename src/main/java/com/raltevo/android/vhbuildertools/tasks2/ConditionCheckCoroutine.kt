/*
 * Reports through the callback whether the first handle is granted and the second is granted or
 * has an empty value; the second is only consulted when the first is granted.
 */
package com.raltevo.android.vhbuildertools.tasks2

import com.raltevo.android.vhbuildertools.permissions.PermissionHandle
import com.raltevo.android.vhbuildertools.permissions.*

/** Evaluates two permission handles and issues the result. */
suspend fun conditionCheckCoroutine(onResult: (Boolean) -> Unit, first: PermissionHandle, second: PermissionHandle) {
    val result = first.isGranted() && (second.isGranted() || second.value.isEmpty())
    onResult(result)
}
