package com.raltevo.android.vhbuildertools.composables2

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.raltevo.android.vhbuildertools.workstore.f
import kotlinx.coroutines.CoroutineScope

/**
 * A scrolling screen's state as its footer (FooterContent) and actions (ScreenActionReference)
 * read it: the [scope] its actions run on, its [scrollState], the footer's [text] (the label of the
 * extra dialog's close button) and whether its extra dialog shows, with that dialog's title and
 * body, which a clicked event (EventClickReference) sets and DialogContentLambda draws; the
 * [context] shows the toast of an event without extra.
 */
class ScreenViewModel(val scope: CoroutineScope, val scrollState: ScrollState, val text: String, val context: Context) {
    val extraDialogShown = mutableStateOf(false)
    val titleText = mutableStateOf("")
    val bodyText = mutableStateOf("")
}

/** The same state as the scroll-to-top action (AnimateStartSuspendLambda) names it. */
typealias DialogState = ScreenViewModel

/** The same state as the event click (EventClickReference) names it. */
typealias EventViewState = ScreenViewModel

/** The footer's button that runs [action] (kind 0: back to the top). */
@Composable
fun f.l(action: () -> Unit) = TextButton(action) { Text("\u2191") }
