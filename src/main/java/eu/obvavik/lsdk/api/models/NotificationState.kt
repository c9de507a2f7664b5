/*
 * Notification readiness snapshot, holding an overall verdict, the enabled flag, missing
 * permissions, integer status per channel name, and blocked channels.
 */
package eu.obvavik.lsdk.api.models

data class NotificationState(
    val notificationStatus: NotificationStatus,
    val areNotificationsEnabled: Boolean,
    val missingPermissions: List<String>,
    val allChannelsStatus: Map<String, Int /* notifications status */>,
    val blockedChannels: List<String>
) {
    enum class NotificationStatus {
        OK,
        ONLY_REQUIRED,
        ERROR
    }
}
