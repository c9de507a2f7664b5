/*
 * Click action that records an AnalyticsEvent through EventBridge with the lowercased label. It
 * then sends the user to a system settings screen chosen by kind.
 */
package com.raltevo.android.vhbuildertools.tasks2

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import it.nornevel.tag.MainActivity

class PermissionSettingsAction(
    private val label: String,
    private val activity: MainActivity,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            // Kinds 0 to 3 share one path: the action name is avanti, and the app details screen
            // opens through activity.openAppSettings with true.
            0, 1, 2, 3 -> {
                EventBridge.trackAnalytics(
                    AnalyticsEvent(
                        "event_name",
                        mapOf(
                            "action_name" to "avanti",
                            "action_effect" to "gestione autorizzazioni",
                            "action_detail" to label.lowercase().replace("à", "a")
                        )
                    )
                )
                activity.openAppSettings(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, true)
            }
            else -> {
                EventBridge.trackAnalytics(
                    AnalyticsEvent(
                        "event_name",
                        mapOf(
                            "action_name" to "autorizza",
                            "action_effect" to "gestione autorizzazioni",
                            "action_detail" to label.lowercase().replace("à", "a")
                        )
                    )
                )
                // Any other kind records autorizza and builds the battery optimization request for
                // this package. For example, packageName a.b gives package:a.b.
                val intent = Intent().apply {
                    action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    data = Uri.parse("package:${activity.packageName}")
                }
                // The activity is started directly, so no result is read back here.
                activity.startActivity(intent)
            }
        }
    }
}
