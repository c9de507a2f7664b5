package com.raltevo.android.vhbuildertools.tagrecovery

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.raltevo.android.vhbuildertools.tagstatus.RecoveryErrorContent
import it.nornevel.tag.R

/**
 * The pieces of the tag recovery's error that RecoveryErrorContent lays out: the retry and
 * call-assistance buttons, alone or together under the help text.
 */
object RecoveryErrorComposables {

    /** The call-assistance label's lines at most. */
    const val callAssistanceContent = 2

    /** Retry, then call assistance: both run [onRetry]. */
    @Composable
    fun RecoveryActions(onRetry: () -> Unit) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            RecoveryErrorContent(onRetry, 0, 2).Content()
            RecoveryErrorContent(onRetry, 0, 3).Content()
        }
    }

    /** The help text above the actions. */
    @Composable
    fun RecoveryPrompt(onRetry: () -> Unit) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.assistance_description))
            RecoveryActions(onRetry)
        }
    }

    /** The main button: [iconLabel] in the small font. */
    @Composable
    fun stylishedTextWithSmallFont(iconLabel: String, labelAction: () -> Unit) {
        Button(labelAction, Modifier.fillMaxWidth()) { Text(iconLabel, fontSize = 14.sp) }
    }

    /** The secondary button: [iconLabel] on at most [maxLines] lines. */
    @Composable
    fun removeTextHType4MulticolorBullet(iconLabel: String, maxLines: Int, labelAction: () -> Unit) {
        OutlinedButton(labelAction, Modifier.fillMaxWidth()) { Text(iconLabel, maxLines = maxLines) }
    }
}
