package com.raltevo.android.vhbuildertools.layouts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.raltevo.android.vhbuildertools.actions.ClickHandler
import com.raltevo.android.vhbuildertools.actions.ClickHandlerImpl
import com.raltevo.android.vhbuildertools.actions.RequestErrorState
import com.raltevo.android.vhbuildertools.dialogs.MessageDialog
import it.nornevel.tag.R

/**
 * The frame of the onboarding's screens: the steps' nav host, and over it the dialog of the last
 * request that failed ([ClickHandlerImpl]: its button retries; [RequestErrorState]: it only closes).
 */
object OnBoardingScaffold {

    /** [onDismiss] is the failed request's action (HomeScreen remembers it per state); [defaults] bit 0: no [modifier]. */
    @JvmStatic
    fun render(
        modifier: Modifier?,
        uiState: ClickHandler?,
        onDismiss: Function0<*>,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val frame: @Composable () -> Unit = {
            Box((if (defaults and 1 != 0) null else modifier) ?: Modifier.fillMaxSize()) {
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Any?)(currentComposer, 0)
            }
            // Each failure is shown once: closing it hides it until the next state.
            var shown by remember(uiState) { mutableStateOf(true) }
            val close = { shown = false; onDismiss(); Unit }
            when {
                !shown -> {}
                uiState is ClickHandlerImpl -> MessageDialog(
                    stringResource(R.string.network_error_title), requestText(uiState.requestId),
                    stringResource(R.string.button_retry), close
                )
                uiState is RequestErrorState -> MessageDialog(
                    stringResource(R.string.network_error_title), requestText(uiState.requestId),
                    stringResource(R.string.dismiss_button), close
                )
            }
        }
        @Suppress("UNCHECKED_CAST")
        (frame as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun requestText(requestId: String?): String {
        val subtitle = stringResource(R.string.network_error_subtitle)
        return if (requestId != null) "$subtitle\n\nID: $requestId" else subtitle
    }
}
