package com.raltevo.android.vhbuildertools.incident

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.nb.ComposeUtils
import it.nornevel.tag.R

/**
 * The announcement presenters ActionDialogContent chooses between, called as compiled code calls
 * them (composer last): a [title] and a [message] with a confirm and a dismiss action, as a
 * dialog, a bottom sheet or a banner.
 */
object IncidentAnnouncementKt {

    @JvmStatic
    fun AnnouncementDialog(title: String, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        render(composer) {
            AlertDialog(onDismiss, { TextButton(onConfirm) { Text(stringResource(R.string.ok)) } }, title = { Text(title) }, text = { Text(message) })
        }

    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun AnnouncementSheet(title: String, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        render(composer) {
            ModalBottomSheet(onDismiss) { Announcement(title, message, onConfirm, null) }
        }

    @JvmStatic
    fun AnnouncementBanner(title: String, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        render(composer) {
            Card(Modifier.padding(16.dp)) { Announcement(title, message, onConfirm, onDismiss) }
        }

    /** The title and message above the confirm action, and the dismiss one where there is one. */
    @Composable
    internal fun Announcement(title: String, message: String, onConfirm: () -> Unit, onDismiss: (() -> Unit)?) {
        Column(Modifier.padding(16.dp)) {
            Text(title)
            Text(message)
            Row {
                onDismiss?.let { TextButton(it) { Text(stringResource(R.string.button_cancel)) } }
                Button(onConfirm) { Text(stringResource(R.string.ok)) }
            }
        }
    }

    internal fun render(composer: Composer, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** The action dialog: the announcement with its confirm and cancel actions. */
fun ComposeUtils.ActionDialog(title: String, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int) =
    IncidentAnnouncementKt.render(composer) {
        AlertDialog(
            onDismiss, { TextButton(onConfirm) { Text(stringResource(R.string.ok)) } },
            dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.button_cancel)) } },
            title = { Text(title) }, text = { Text(message) }
        )
    }
