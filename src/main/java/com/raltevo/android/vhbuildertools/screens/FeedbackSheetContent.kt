package com.raltevo.android.vhbuildertools.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.google.android.play.core.review.ReviewManagerFactory
import com.raltevo.android.vhbuildertools.coroutines.submitFeedback
import com.raltevo.android.vhbuildertools.feedback2.PlayCoreDialogListener
import com.raltevo.android.vhbuildertools.navigation.NavigationRouteAction
import eu.obvavik.lsdk.sampleapp.network.model.feedback.Feedback
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import it.nornevel.tag.R
import kotlinx.coroutines.launch

/**
 * The feedback sheet's form (route home/feedback): a rating of 1 to 5 and a comment of at most
 * [Feedback.maxCharsReview] characters, sent for the feedback asked for. A rating reaching
 * [Feedback.minRatingReview] goes on to Play's in-app review, then back to the home; a lower one
 * leaves [visibleState] set, so the graph's rating effect leads back once it is sent.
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
    private fun Form() {
        val context = LocalContext.current
        val rating = remember { mutableIntStateOf(0) }
        val comment = remember { mutableStateOf("") }
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.review_smartdrive_title), fontWeight = FontWeight.Bold)
            Row {
                for (star in 1..5) {
                    TextButton({ rating.intValue = star }) { Text(if (star <= rating.intValue) "★$star" else "☆$star") }
                }
            }
            Text(stringResource(R.string.feedback_input_title))
            OutlinedTextField(
                comment.value, { comment.value = it.take(feedback.maxCharsReview) },
                placeholder = { Text(stringResource(R.string.feedback_input_hint)) }
            )
            Button({ send(context, rating.intValue, comment.value) }, enabled = rating.intValue > 0) {
                Text(stringResource(R.string.button_send))
            }
        }
    }

    private fun send(context: android.content.Context, rating: Int, comment: String) {
        val review = rating >= feedback.minRatingReview
        visibleState.value = !review
        homeViewModel.viewModelScope.launch { submitFeedback(homeViewModel, feedback.feedbackId, comment, rating) }
        if (review) {
            // Play's review flow (none without the Play Store: its task fails and this goes on).
            val reviewManager = ReviewManagerFactory.create(context)
            reviewManager.requestReviewFlow()
                .addOnCompleteListener(PlayCoreDialogListener(reviewManager, context, { NavigationRouteAction(navController, 4)() }))
        }
    }
}
