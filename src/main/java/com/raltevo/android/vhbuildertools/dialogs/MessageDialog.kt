package com.raltevo.android.vhbuildertools.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** A message with a title and one button; the button and a dismiss both call [onDismiss]. */
@Composable
fun MessageDialog(title: String, message: String, buttonText: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(buttonText) } },
        title = { Text(title) },
        text = { Text(message) },
    )
}
