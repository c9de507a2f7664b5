/*
 * Material 3's snackbar host state under the release build's shrunk names in m0: d2 is
 * SnackbarHostState (b its showSnackbar), t1 is SnackbarDuration.
 */
package com.raltevo.android.vhbuildertools.m0

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

typealias d2 = SnackbarHostState
typealias t1 = SnackbarDuration

/** showSnackbar: a message with no action label shows Short unless a duration is given. */
suspend fun SnackbarHostState.b(
    message: String,
    actionLabel: String? = null,
    withDismissAction: Boolean = false,
    duration: SnackbarDuration = if (actionLabel == null) SnackbarDuration.Short else SnackbarDuration.Indefinite
): SnackbarResult = showSnackbar(message, actionLabel, withDismissAction, duration)
