package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.raltevo.android.vhbuildertools.workstore.f
import kotlinx.coroutines.CoroutineScope

/**
 * A scrolling screen's state as its footer (FooterContent) and actions (ScreenActionReference)
 * read it: the [scope] its actions run on, its [scrollState], the footer's [text] and whether its
 * extra dialog shows.
 */
class ScreenViewModel(val scope: CoroutineScope, val scrollState: ScrollState, val text: String) {
    val extraDialogShown = mutableStateOf(false)
}

/** The same state as the scroll-to-top action (AnimateStartSuspendLambda) names it. */
typealias DialogState = ScreenViewModel

/** The footer's button that runs [action] (kind 0: back to the top). */
@Composable
fun f.l(action: () -> Unit) = TextButton(action) { Text("\u2191") }
