package com.raltevo.android.vhbuildertools.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.raltevo.android.vhbuildertools.coroutines.submitFeedback
import com.raltevo.android.vhbuildertools.feedback2.RatingFormContent
import com.raltevo.android.vhbuildertools.navigation.NavigationRouteAction
import eu.obvavik.lsdk.sampleapp.network.model.feedback.Feedback
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import kotlinx.coroutines.launch

/**
 * The feedback sheet's form (route home/feedback): feedback2's rating form, with no star chosen
 * (-1) at first, its comment limited to [Feedback.maxCharsReview] characters and shown below
 * [Feedback.minRatingReview]. The form's send goes on to Play's in-app review, then back to the
 * home, for a rating reaching [Feedback.minRatingReview]; a lower one leaves [visibleState] set, so
 * the graph's rating effect leads back once it is sent.
 */
class FeedbackSheetContent(
    private val feedback: Feedback,
    private val homeViewModel: HomeViewModel,
    private val navController: NavHostController,
    private val visibleState: MutableState<Any?>,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Form() }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    @Suppress("UNCHECKED_CAST")
    private fun Form() {
        val selectedStars = remember { mutableIntStateOf(-1) }
        val comment = remember { mutableStateOf("") }
        // Set while the comment is longer than allowed: the form's send waits for it to shrink.
        val commentTooLong = remember { mutableStateOf(false) }
        RatingFormContent(
            feedback.minRatingReview, comment, feedback.maxCharsReview, commentTooLong, 0, selectedStars,
            ::send as kotlin.jvm.functions.Function3<Int, String, Boolean, Unit>, LocalContext.current,
            NavigationRouteAction(navController, 4) as kotlin.jvm.functions.Function0<Unit>
        )(PaddingValues(0.dp), currentComposer, 0)
    }

    /** The form's result: [stayOpen] (a rating below the review's) keeps the sheet asked for. */
    private fun send(rating: Int, comment: String, stayOpen: Boolean) {
        visibleState.value = stayOpen
        homeViewModel.viewModelScope.launch { submitFeedback(homeViewModel, feedback.feedbackId, comment, rating) }
    }
}
