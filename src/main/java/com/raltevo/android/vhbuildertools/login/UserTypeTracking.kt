/*
 * Sends exactly one event through EventBridge.trackAnomaly on each invoke. When sendFunnelEvent is
 * true it builds a FunnelEvent. Otherwise it reads a boolean preference from the view model's auth
 * store, which is false when absent, and builds an AnalyticsEvent from that value.
 */
package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.th.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.tracking.FunnelEvent
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

class UserTypeTracking(
    private val sendFunnelEvent: Boolean,
    private val viewModel: LoginViewModel
) {
    suspend operator fun invoke() {
        if (!sendFunnelEvent) {
            val isGroupUser = viewModel.authStore.preferences.getBoolean("is_unipol_user", false)
            EventBridge.trackAnomaly(AnalyticsEvent(isGroupUser).buildTrackingEvent())
        } else {
            EventBridge.trackAnomaly(FunnelEvent().buildTrackingEvent())
        }
    }
}
