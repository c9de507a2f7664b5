package com.raltevo.android.vhbuildertools.tasks2

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.permissions.GrantedPermissionState
import com.raltevo.android.vhbuildertools.permissions.PermissionState
import com.raltevo.android.vhbuildertools.permissions.*

/** Suspend lambda that reports whether the state is granted or has no permissions left. */
class EmptyCheckCoroutine(
    private val callback: (Boolean) -> Unit,
    private val state: PermissionState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException unless state is a GrantedPermissionState. Otherwise the
        // callback gets true when granted or when no permissions remain.
        val granted = state as GrantedPermissionState
        callback.invoke(granted.isGranted || granted.getPermissions().isEmpty())
    }
}
