package com.raltevo.android.vhbuildertools.sync

import android.content.Context
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import eu.obvavik.lsdk.utils.loggableClassName

/**
 * Subclasses supply onStart and onStop; start and stop are final, so the permission check and the
 * error logging always wrap them.
 */
abstract class BaseLsdkManager(
    val context: Context,
    val eventTracker: LsdkDataRepository,
    val logger: SdkLogger,
) : TripManager {
    open val loggableName = loggableClassName

    override val optionalPermissions: Set<PermissionRequirement> = emptySet()

    /**
     * Method called by [start], once the required permissions are granted, to start the module lifecycle dependent action
     */
    abstract suspend fun onStart()

    /**
     * Method called by the [BaseLsdkManager.stop] to stop the module lifecycle dependent action
     */
    abstract suspend fun onStop()

    /**
     * Starts the module once all required permissions are granted
     */
    final override suspend fun start() {
        startWithPermissionCheck()
    }

    /**
     * Stops the module
     */
    final override suspend fun stop() {
        stopManager()
    }

    /**
     * Checks the required permissions before starting the module lifecycle; a missing permission is reported and the module is not started
     */
    private suspend fun startWithPermissionCheck() {
        // Only the first missing permission is reported, and onStart is never called while any
        // required permission is missing.
        requiredPermissions.filterIsInstance<PermissionRequirement>().forEach { permission ->
            if (!permission.isPermissionGranted(context)) {
                eventTracker.logLsdkStatus(
                    "${loggableName.lowercase()}_start_failure_missing_permissions",
                    IllegalStateException("$loggableName required permission ${permission.permission} not granted"),
                )
                return
            }
        }
        // Exceptions from onStart are logged, not rethrown, so start returns normally even when
        // the module failed to start.
        try {
            onStart()
        } catch (e: Exception) {
            CoroutineLauncher.logError(
                e,
                logger
            )
        }
    }

    /**
     * Stops the module lifecycle, logging any failure
     */
    private suspend fun stopManager() {
        // Failures in onStop are logged and swallowed, matching start.
        try {
            onStop()
        } catch (e: Exception) {
            CoroutineLauncher.logError(
                e,
                logger
            )
        }
    }
}
