/*
 * Records a snapshot of the app's notification settings as one event each time the manager starts.
 * onStart builds the snapshot with buildNotificationState and passes it to the repository, with
 * the status name as the event's label and the JSON form as its body. On API 26 and up, the status
 * comes from three checks: the channels the user has blocked, the notification permission, and the
 * app-wide enabled flag. Below API 26, only the app-wide flag decides. onStop does nothing, so
 * each start is independent.
 */
package com.raltevo.android.vhbuildertools.sync

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.ManagerLifecycle
import eu.obvavik.lsdk.api.models.NotificationState
import eu.obvavik.lsdk.utils.loggableClassName
import it.nornevel.tag.R

/**
 * Reports the state of notifications required by the SDK (e.g., service channel, sync channel)
 * and their permissions.
 */
class NotificationStateReporter(
    logger: SdkLogger,
    context: Context,
    private val syncClient: LsdkDataRepository,
    private val notificationManager: NotificationManager
) : BaseLsdkManager(context, syncClient, logger) {

    override val feature = LsdkFeature.LSDK_STATUS
    override val lifecycle = ManagerLifecycle.LSDK
    override val requiredPermissions = setOf<PermissionRequirement>()
    override val optionalPermissions = emptySet<PermissionRequirement>()
    override val loggableName: String =
        loggableClassName

    /**
     * Each start records one new event, so restarting the manager adds another snapshot instead of
     * replacing the old one.
     */
    override suspend fun onStart() {
        val state = buildNotificationState()
        syncClient.createEvent(
            LsdkFeature.NOTIFICATION_STATE,
            state.notificationStatus.name,
            syncClient.converter.toJson(state)
        )
    }

    /**
     * Empty because this manager registers no listeners and launches no jobs.
     */
    override suspend fun onStop() {
    }

    internal fun buildNotificationState(): NotificationState {
        val isNotificationsEnabled = notificationManager.areNotificationsEnabled()

        val status: NotificationState.NotificationStatus
        val channelImportance: Map<String, Int>
        val disabledChannels: List<String>
        val missingPermissions: List<String>

        // Notification channels only exist from API 26, so older devices take the flag-only branch
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channels = notificationManager.notificationChannels
            // Maps each channel id to its importance level, for example a channel "x" with
            // importance 3 gives "x" to 3.
            channelImportance = channels.associate { it.id to it.importance }
            // IMPORTANCE_NONE is the level a channel has when the user has blocked it.
            disabledChannels = channels.filter { it.importance == NotificationManager.IMPORTANCE_NONE }
                .map { it.id }

            // Only these two ids decide ERROR; other disabled channels are reported in the
            // snapshot but never raise the status.
            val blockingChannelIds =
                listOf("lsdk_channel_1", context.getString(R.string.lsdk_notif_sync_channel_id))
            val hasBlockingChannel = disabledChannels.any { it in blockingChannelIds }

            // The permission stays in the list only when it is not granted, so a granted
            // permission leaves the list empty.
            missingPermissions = setOf(PermissionRequirement("android.permission.POST_NOTIFICATIONS", 4, 33))
                .filterNot { it.isPermissionGranted(context) }
                .map { it.permission }

            // From TIRAMISU on, the disabled flag alone never gives ERROR; there, a denied
            // permission gives ONLY_REQUIRED through missingPermissions instead.
            val appNotificationsBlocked = !isNotificationsEnabled && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU

            // ERROR is checked first, so a blocked sync channel together with a missing permission
            // still reports ERROR, not ONLY_REQUIRED.
            status = if (hasBlockingChannel || appNotificationsBlocked) {
                NotificationState.NotificationStatus.ERROR
            } else if (missingPermissions.isNotEmpty()) {
                NotificationState.NotificationStatus.ONLY_REQUIRED
            } else {
                NotificationState.NotificationStatus.OK
            }
        } else {
            // No channel or permission data is collected here, so the three collections in the
            // snapshot are empty.
            status = if (isNotificationsEnabled) {
                NotificationState.NotificationStatus.OK
            } else {
                NotificationState.NotificationStatus.ERROR
            }
            channelImportance = emptyMap()
            disabledChannels = emptyList()
            missingPermissions = emptyList()
        }

        return NotificationState(
            status,
            isNotificationsEnabled,
            missingPermissions,
            channelImportance,
            disabledChannels
        )
    }
}
