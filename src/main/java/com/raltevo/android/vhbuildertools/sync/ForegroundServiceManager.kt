/*
 * Starts and stops the SDK's foreground service as the FOREGROUND_SERVICE feature of the trip
 * lifecycle, and also does so around tag searches. Every start path, and the tag-search stop,
 * first calls isStartAllowed, which checks permissions on Android 14 and newer and writes an
 * allowed or denied event to the repository. If the check fails, the method logs an
 * IllegalStateException through logLsdkStatus and sends no intent. A start sends LsdkService an
 * intent with the notification destination, a description string resource and notif_start=true,
 * sets the shared foregroundStarted flag, then calls startForegroundService. A stop sends
 * notif_start=false through startService.
 */
package com.raltevo.android.vhbuildertools.sync

import android.Manifest
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.raltevo.android.vhbuildertools.core.LsdkSensingService.Companion as LsdkConfigHolder
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.ManagerLifecycle
import eu.obvavik.lsdk.services.LsdkService
import eu.obvavik.lsdk.utils.NotificationUtils
import it.nornevel.tag.R
import kotlin.reflect.KClass

class ForegroundServiceManager(
    context: Context,
    private val dataRepository: LsdkDataRepository,
    sdkLocalLogger: SdkLogger
) : BaseLsdkManager(context, dataRepository, sdkLocalLogger) {

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance. Each start path sets it to
         * true, and nothing in this class sets it back to false, not even the stop paths.
         */
        var foregroundStarted = false
    }

    private val serviceClass: KClass<out Service> = LsdkService::class

    /**
     * isStartAllowed checks every entry here through isPermissionGranted, but only on Android 14
     * and newer.
     */
    override val requiredPermissions: Set<PermissionRequirement> = setOf(
        PermissionRequirement(
            Manifest.permission.FOREGROUND_SERVICE,
            4,
            Build.VERSION_CODES.P
        ),
        PermissionRequirement(
            Manifest.permission.ACCESS_FINE_LOCATION,
            4,
            Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        ),
        PermissionRequirement(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            4,
            Build.VERSION_CODES.Q
        )
    )

    /**
     * These are never consulted by isStartAllowed, so a missing notification permission does not
     * block a start.
     */
    override val optionalPermissions: Set<PermissionRequirement> = setOf(
        PermissionRequirement(
            Manifest.permission.POST_NOTIFICATIONS,
            4,
            Build.VERSION_CODES.TIRAMISU
        )
    )

    /**
     * There is no try/catch here, so an exception from the permission check or from
     * startForegroundService reaches the caller. On refusal the exception is only logged and never
     * thrown.
     */
    override suspend fun onStart() {
        if (isStartAllowed()) {
            val intent = Intent(context, serviceClass.java)
            intent.putExtra(
                "notif_dest_class",
                LsdkConfigHolder.configuration?.foregroundNotificationDestActivity
            )
            intent.putExtra(
                "notif_description",
                R.string.lsdk_notif_des_trip_start
            )
            intent.putExtra("notif_start", true)

            // Set before startForegroundService, so the flag is already true if that call throws.
            foregroundStarted = true
            ContextCompat.startForegroundService(context, intent)
        } else {
            val exception = IllegalStateException(
                "ForegroundServiceManager startManager failed, cause: isLsdkForegroundServiceAllowedToStart=false"
            )
            dataRepository.logLsdkStatus("foreground_service_manager_start_failed", exception)
        }
    }

    /**
     * Unlike onTagSearchStop, this sends the stop intent without calling isStartAllowed first.
     */
    override suspend fun onStop() {
        val intent = Intent(context, serviceClass.java)
        intent.putExtra("notif_start", false)
        context.startService(intent)
    }

    /**
     * Has three outcomes: on refusal it logs and returns; with startForeground=false it only posts
     * a notification; otherwise it starts the service with the tag-search description. Any
     * exception is caught and logged, not rethrown.
     */
    internal suspend fun onTagSearchStart(startForeground: Boolean) {
        try {
            if (!isStartAllowed()) {
                val exception = IllegalStateException(
                    "ForegroundServiceManager onTagSearchStart failed, startForeground=$startForeground, " +
                            "cause: isLsdkForegroundServiceAllowedToStart=false"
                )
                dataRepository.logLsdkStatus(
                    "foreground_service_manager_tag_search_start_failed, startForeground=$startForeground, " +
                            "cause: isLsdkForegroundServiceAllowedToStart=false", exception
                )
                return
            }

            // On this branch no intent is sent to the service and foregroundStarted is left
            // unchanged. The notification uses id 123, so a later post with the same id replaces
            // it.
            if (!startForeground) {
                val notification = NotificationUtils.buildNotification(
                    context,
                    LsdkConfigHolder.configuration?.foregroundNotificationDestActivity,
                    R.string.lsdk_notif_title,
                    R.string.lsdk_notif_des_tag_search_start
                )
                NotificationUtils.showNotification(context, 123, notification)

                return
            }

            val intent = Intent(context, serviceClass.java)
            intent.putExtra(
                "notif_dest_class",
                LsdkConfigHolder.configuration?.foregroundNotificationDestActivity
            )
            intent.putExtra(
                "notif_description",
                R.string.lsdk_notif_des_tag_search_start
            )
            intent.putExtra("notif_start", true)

            foregroundStarted = true
            ContextCompat.startForegroundService(context, intent)
        } catch (e: Exception) {
            val exception = IllegalStateException(
                "ForegroundServiceManager onTagSearchStart failed, startForeground=$startForeground, " +
                        "cause: exception", e
            )
            dataRepository.logLsdkStatus(
                "foreground_service_manager_tag_search_start_failed, startForeground=$startForeground, " +
                        "cause: exception", exception
            )
        }
    }

    override val feature: LsdkFeature = LsdkFeature.FOREGROUND_SERVICE
    override val lifecycle: ManagerLifecycle = ManagerLifecycle.TRIP

    // From Android 14 the service may only start with fine location and all required permissions granted.
    suspend fun isStartAllowed(): Boolean {
        // Below API 34 no permission is checked and the result is always true. For example, on
        // Android 13 with location denied the method still returns true.
        val isAllowed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val fineLocationGranted = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            val requiredGranted = requiredPermissions.all { it.isPermissionGranted(context) }
            fineLocationGranted && requiredGranted
        } else {
            true
        }

        // An event is written on every call, so each start or tag-search attempt adds one allowed
        // or denied entry.
        dataRepository.createEvent(
            LsdkFeature.FOREGROUND_SERVICE,
            if (isAllowed) {
                "foreground_service_start_allowed"
            } else {
                "foreground_service_start_denied"
            }
        )

        return isAllowed
    }

    /**
     * A stop here is also gated by isStartAllowed. If the permissions are not granted, the stop
     * intent is not sent and only the failure is logged.
     */
    internal suspend fun onTagSearchStop() {
        try {
            if (!isStartAllowed()) {
                val exception = IllegalStateException(
                    "ForegroundServiceManager onTagSearchStop failed, " +
                            "cause: isLsdkForegroundServiceAllowedToStart=false"
                )
                dataRepository.logLsdkStatus(
                    "foreground_service_manager_tag_search_stop_failed" +
                            ", cause: isLsdkForegroundServiceAllowedToStart=false",
                    exception
                )
                return
            }

            val intent = Intent(context, serviceClass.java)
            intent.putExtra("notif_start", false)
            context.startService(intent)
        } catch (e: Exception) {
            val exception = IllegalStateException(
                "ForegroundServiceManager onTagSearchStop failed, cause: exception", e)
            // As in onTagSearchStart, the exception is logged and swallowed, so a failed stop is
            // silent to the caller.
            dataRepository.logLsdkStatus(
                "foreground_service_manager_tag_search_stop_failed" + ", cause: exception", exception
            )
        }
    }
}
