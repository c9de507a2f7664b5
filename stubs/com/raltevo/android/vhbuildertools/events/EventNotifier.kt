/*
 * Plain stand-in for Adobe Target's preview notifier (not served: the Adobe SDK is refused by the registries):
 * a preview state posted by the merged callable tasks.TaskRunner. The app has no Target extension to hear it, so
 * the state goes to the log.
 */
package com.raltevo.android.vhbuildertools.events

import com.raltevo.android.vhbuildertools.logs.AnalyticsLog

object EventNotifier {
    @JvmStatic fun post(event: Any) {
        AnalyticsLog.debug("Target", "TargetPreviewManager", "Preview state: $event")
    }
}
