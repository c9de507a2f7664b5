/*
 * Suspend effect that builds an AnalyticsEvent from the view model's stored token and stored
 * secret, plus a boolean preference read from authStore (defaulting to false when it is absent).
 * It converts that event with buildTrackingEvent and hands the result to EventBridge.trackAnomaly;
 * the scope argument is not used.
 */
package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.th.AnalyticsEvent
import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

class TrackUserTypeEffect(
    val viewModel: LoginViewModel
) : suspend (i0) -> Unit {
    override suspend fun invoke(scope: i0) {
        val model = viewModel
        EventBridge.trackAnomaly(
            AnalyticsEvent(
                model.getStoredTokenOrEmpty(),
                model.getStoredSecretOrEmpty(),
                model.authStore.preferences.getBoolean("is_unipol_user", false)
            ).buildTrackingEvent()
        )
    }
}
