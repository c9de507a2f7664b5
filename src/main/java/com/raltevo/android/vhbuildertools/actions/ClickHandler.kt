package com.raltevo.android.vhbuildertools.actions

/**
 * What the onboarding screens show for their last request: nothing yet ([Idle]), a status posted
 * ([COMPLETED]), a failure the user can retry ([ClickHandlerImpl]) or only dismiss
 * ([RequestErrorState]), and the whole onboarding done ([OnboardingComplete]).
 */
sealed class ClickHandler {
    object Idle : ClickHandler()

    object COMPLETED : ClickHandler()
}

/** A failed request: the dialog shows [requestId] (null when the error carries none) and its button runs [onClick]. */
data class ClickHandlerImpl(val requestId: String?, val onClick: () -> Unit) : ClickHandler()

/** A failed request the dialog only shows, with its [requestId]. */
data class RequestErrorState(val requestId: String?) : ClickHandler()

/** The onboarding is complete: the app goes on to the home. */
object OnboardingComplete : ClickHandler()
