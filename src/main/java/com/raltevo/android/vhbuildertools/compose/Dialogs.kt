package com.raltevo.android.vhbuildertools.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.raltevo.android.vhbuildertools.dialogs.MessageDialog
import it.nornevel.tag.R

/**
 * The onboarding's dialogs, called as HomeScreen's compiled content calls them (composer last):
 * a failed request's error and the battery set-up notice.
 */
object Dialogs {

    /** An error with its [title] and [message]; the request id, when known, goes under the message for support. */
    @JvmStatic
    fun errorDialog(title: String, message: String, requestId: String?, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        render(composer) {
            MessageDialog(title, if (requestId != null) "$message\n\nID: $requestId" else message, stringResource(R.string.ok), onDismiss)
        }

    /** The battery whitelist could not be confirmed: its button tries again. */
    @JvmStatic
    fun batteryDialog(onDismiss: () -> Unit, composer: Composer, changed: Int) = render(composer) {
        MessageDialog(
            stringResource(R.string.onboarding_battery_title), stringResource(R.string.network_error_subtitle),
            stringResource(R.string.button_retry), onDismiss
        )
    }

    private fun render(composer: Composer, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
