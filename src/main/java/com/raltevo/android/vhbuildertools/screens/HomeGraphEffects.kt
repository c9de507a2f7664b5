package com.raltevo.android.vhbuildertools.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import com.raltevo.android.vhbuildertools.coroutines.HomeLoadCoroutine
import eu.obvavik.lsdk.sampleapp.network.model.feedback.Feedback
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The home graph's effects (AppNavGraph's LaunchedEffect blocks). Each is handed over as the
 * compiled suspend block is: invoked with the effect's scope and the continuation it resumes.
 */
abstract class HomeGraphEffect : Function2<Any?, Any?, Any?> {
    abstract suspend fun run()

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (::run as suspend () -> Unit).startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}

/**
 * A requirement missing at home leads once a session to the requirements screen (the onboarding
 * entry, not as the first onboarding: [navigator] maps false to that route). Each check marks
 * [checked], so that a resume's reset (LifecycleEffect) runs it again.
 */
class PermissionsEffect(
    private val anyMissing: Boolean,
    private val navigator: Function1<Any?, Any?>,
    private val dialogShown: MutableState<Boolean>,
    private val checked: MutableState<Any?>,
    completion: Continuation<*>?,
) : HomeGraphEffect() {
    override suspend fun run() {
        if (checked.value == true) return
        checked.value = true
        if (anyMissing && !dialogShown.value) {
            dialogShown.value = true
            navigator(false)
        }
    }
}

/**
 * A push's custom message asked for (the handler's loading flag) is loaded at home (the first
 * commit's HomeLoadCoroutine). The flag is
 * lowered once the load ends: it keys this effect, so lowering it first would cancel the load.
 */
class RefreshEffect(
    private val homeViewModel: HomeViewModel,
    private val refreshRequested: State<*>,
    completion: Continuation<*>?,
) : HomeGraphEffect() {
    override suspend fun run() {
        if (refreshRequested.value == true) {
            HomeLoadCoroutine(homeViewModel)()
            homeViewModel.sharedState.loadingState.value = false
        }
    }
}

/** A loaded custom message is shown on its own route. */
class CustomMessageEffect(
    private val navController: NavHostController,
    private val customMessage: State<*>,
    completion: Continuation<*>?,
) : HomeGraphEffect() {
    override suspend fun run() {
        if (customMessage.value != null) navController.navigate("home/customMessage")
    }
}

/** A feedback the backend asks for opens the feedback sheet (the first commit's FeedbackNavigation). */
class FeedbackEffect(
    private val navController: NavHostController,
    private val feedback: State<*>,
    completion: Continuation<*>?,
) : HomeGraphEffect() {
    override suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        FeedbackNavigation(navController, feedback as State<Feedback?>)()
    }
}

/** Once the feedback is sent (the rating's outcome shown), the sheet leaves for the home. */
class RatingEffect(
    private val navController: NavHostController,
    private val showRatingDialog: State<*>,
    private val ratingEnabled: MutableState<Any?>,
    completion: Continuation<*>?,
) : HomeGraphEffect() {
    override suspend fun run() {
        if (showRatingDialog.value == true && ratingEnabled.value == true) {
            ratingEnabled.value = false
            navController.popBackStack("home/home", false)
        }
    }
}

/** Back in the app (resumed), the requirements are checked again. */
class LifecycleEffect(
    private val checked: MutableState<Any?>,
    private val lifecycleState: State<*>,
    completion: Continuation<*>?,
) : HomeGraphEffect() {
    /**
     * The first run sees the resume the home was composed in, which PermissionsEffect's first check
     * covers: resetting then would undo that check's mark before the home recomposes, and no later
     * resume would change the flag to run the check again.
     */
    private var started = false

    override suspend fun run() {
        if (!started) {
            started = true
            return
        }
        if (lifecycleState.value == Lifecycle.Event.ON_RESUME) checked.value = false
    }
}
