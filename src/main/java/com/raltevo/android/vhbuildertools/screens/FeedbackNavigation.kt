/*
 * Suspending action that navigates the controller to the "home/feedback" route when the feedback
 * state holds a value, and does nothing while it is null.
 */
package com.raltevo.android.vhbuildertools.screens

import com.raltevo.android.vhbuildertools.lambdas3.NavController
import com.raltevo.android.vhbuildertools.lambdas3.NavigationHelper
import com.raltevo.android.vhbuildertools.lambdas3.navigate
import com.raltevo.android.vhbuildertools.runtime.State
import eu.obvavik.lsdk.sampleapp.network.model.feedback.Feedback

/**
 * Opens the feedback screen as soon as a feedback is available.
 */
class FeedbackNavigation(
    private val navController: NavController,
    private val feedbackState: State<Feedback?>
) {
    suspend operator fun invoke() {
        // The state is read once per call, so feedback that arrives later only navigates if invoke
        // runs again.
        if (feedbackState.value != null) {
            NavigationHelper.navigate(navController, "home/feedback", null, 6)
        }
    }
}
