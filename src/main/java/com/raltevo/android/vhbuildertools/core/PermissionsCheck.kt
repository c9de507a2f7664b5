package com.raltevo.android.vhbuildertools.core

import kotlinx.coroutines.CoroutineScope

/**
 * Body of ExperimentalApis.onPermissionsGranted, launched on the SDK's scope: records the new
 * permission status, then restarts a started SDK, since a manager whose required permission was
 * missing at start was left stopped and only starts again with the SDK.
 */
class PermissionsCheck(private val lsdk: LsdkSensingService, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            lsdk.eventLogger.updateOnStatusCheckPermissionResult(lsdk.permissionManager.getPermissionStatus())
            if (lsdk.isStarted()) {
                lsdk.restart()
            }
        } catch (e: Exception) {
            lsdk.errorReporter.error(e)
        }
    }
}
