package com.raltevo.android.vhbuildertools.feedback2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import it.nornevel.tag.R

/**
 * The rating form's fixed texts (feedback2.RatingFormContent), each a composable lambda the form
 * hands to a content-colour provider: the header asking for a rating, the block asking what went
 * wrong after a low one, and the comment field's label.
 */
object FeedbackComposableSingletons {
    @JvmField val headerTitle: Function2<Composer, Int, Unit> = texts { title(R.string.review_smartdrive_title) }
    @JvmField val headerSubtitle: Function2<Composer, Int, Unit> = texts { subtitle(R.string.your_opinion) }
    @JvmField val lowRatingTitle: Function2<Composer, Int, Unit> = texts { title(R.string.feedback_input_title) }
    @JvmField val lowRatingSubtitle: Function2<Composer, Int, Unit> = texts { subtitle(R.string.bad_review_subtitle) }
    @JvmField val commentLabel: Function2<Composer, Int, Unit> = texts { Text(stringResource(R.string.feedback_input_hint)) }

    /** A composable lambda in its compiled form, as the form hands it on. */
    @Suppress("UNCHECKED_CAST")
    private fun texts(content: @Composable () -> Unit) = content as Function2<Composer, Int, Unit>

    @Composable
    private fun title(id: Int) =
        Text(stringResource(id), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)

    @Composable
    private fun subtitle(id: Int) = Text(stringResource(id), style = MaterialTheme.typography.bodyMedium)
}
