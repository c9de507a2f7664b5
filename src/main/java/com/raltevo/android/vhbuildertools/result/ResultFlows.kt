/*
 * Provides Compose wrappers that put an error dialog, a message dialog or a progress indicator
 * over caller content, and suspend helpers that run a block returning an LsdkResult and publish
 * its progress and outcome to a MutableStateFlow of FeedbackState. runWithErrorHandling emits
 * ActiveState first, lets an error handler replace an Error, then emits the final state;
 * runWithDefaultHandler passes a handler that keeps errors unchanged.
 */
package com.raltevo.android.vhbuildertools.result

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.raltevo.android.vhbuildertools.dialogs.MessageDialog
import com.raltevo.android.vhbuildertools.uk.ActiveState
import com.raltevo.android.vhbuildertools.uk.ErrorResult
import com.raltevo.android.vhbuildertools.feedback.FeedbackState
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import com.raltevo.android.vhbuildertools.loading.ShowProgressIndicator
import eu.obvavik.lsdk.api.LsdkResult
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun ShowErrorBanner(
    modifier: Modifier = Modifier,
    state: FeedbackState,
    onDismiss: (() -> Unit)? = null,
    content: @Composable (() -> Unit)
) {
    // Keyed on state, so each new state resets visibility, while a dismissal hides the dialog
    // until the state changes.
    val showBanner = remember(state) { mutableStateOf(state is ErrorResult) }
    Scaffold(modifier = modifier) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            content.invoke()
        }
        // The repeated type check lets the compiler smart-cast state, so exception is reachable in
        // the dialog text.
        if (showBanner.value && state is ErrorResult) {
            AlertDialog(
                onDismissRequest = {
                    showBanner.value = false
                    onDismiss?.invoke()
                },
                confirmButton = {
                    TextButton(onClick = {
                        showBanner.value = false
                        onDismiss?.invoke()
                    }) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                text = { Text(state.exception?.message.orEmpty()) }
            )
        }
    }
}

@Composable
fun ShowActionButtons(
    actions: List<FeedbackState>,
    enabled: Boolean,
    buttonText: String,
    title: String,
    message: String,
    content: @Composable (() -> Unit)
): Unit {
    // Keyed on enabled, so closing the dialog keeps it hidden until enabled changes value.
    val showCard = remember(enabled) { mutableStateOf(enabled) }
    // An empty actions list never shows the indicator.
    val shouldShowProcessing = actions.any { it is ActiveState }

    Box {
        if (showCard.value) {
            MessageDialog(
                title,
                message,
                buttonText,
                { showCard.value = false }
            )
        }
        content.invoke()
        // Drawn after content in the Box, so the indicator sits on top of it.
        if (shouldShowProcessing) {
            ShowProgressIndicator()
        }
    }
}

suspend fun runWithErrorHandling(
    state: MutableStateFlow<FeedbackState>,
    errorHandler: suspend (LsdkResult.Error, MutableStateFlow<FeedbackState>) -> LsdkResult<*>?,
    block: suspend () -> LsdkResult<*>?
): LsdkResult<*>? {
    state.emit(ActiveState)
    var finalResult = block()
    if (finalResult is LsdkResult.Error) {
        // A null from the handler keeps the original error, while a returned Success makes the
        // next check emit FeedbackStateSuccess.
        finalResult = errorHandler(finalResult, state) ?: finalResult
    }
    if (finalResult is LsdkResult.Success) {
        finalResult.value
        state.emit(FeedbackStateSuccess)
    }
    if (finalResult is LsdkResult.Error) {
        state.emit(ErrorResult(finalResult.exception))
    }
    // A null result, or one that is neither Success nor Error, leaves the flow at ActiveState.
    return finalResult
}

suspend fun runWithDefaultHandler(
    state: MutableStateFlow<FeedbackState>,
    block: suspend () -> LsdkResult<*>?
): LsdkResult<*>? {
    // Errors are passed on unchanged.
    return runWithErrorHandling(state, { error, _ -> error }, block)
}
