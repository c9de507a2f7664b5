package com.raltevo.android.vhbuildertools.tagscreen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.connectionstate.ErrorState
import com.raltevo.android.vhbuildertools.connectionstate.PairFailedState
import com.raltevo.android.vhbuildertools.screens.PairingScreens
import com.raltevo.android.vhbuildertools.tagpairing.ConditionalActionContent
import com.raltevo.android.vhbuildertools.tagpairing.TagViewModelAction
import com.raltevo.android.vhbuildertools.tagpairing.TagViewModelInitCoroutine
import com.raltevo.android.vhbuildertools.tagstatus.PairingContent
import com.raltevo.android.vhbuildertools.tagstatus.PairingFailureLogger
import com.raltevo.android.vhbuildertools.tagstatus.PairingSection
import com.raltevo.android.vhbuildertools.tagstatus.RecoveryErrorContent
import com.raltevo.android.vhbuildertools.tagstatus.SendFlaggedRequestLambda
import com.raltevo.android.vhbuildertools.tagstatus.TagActionReference
import com.raltevo.android.vhbuildertools.tagstatus.TagNotFoundEventLambda
import com.raltevo.android.vhbuildertools.ui.TagRecoveryLauncher
import com.raltevo.android.vhbuildertools.uk.ErrorResult
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagRecoveryViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel
import it.nornevel.tag.R
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager

/**
 * The tag screens of the root graph, which the release build's screen composables no longer hold:
 * the tag setup (discovery of the tags nearby and the choice of one), the pairing of the chosen tag,
 * the recovery of an old install's tags and its success. Called as the decompiled routes call them, with the composer; each
 * runs the view model's own jobs (TagViewModelInitCoroutine, TagViewModelAction).
 */
object TagScreens {

    /** The tag setup route: discovery starts as the screen opens; [onPair] goes on with the tag chosen. */
    fun TagScreen(model: TagViewModel, onPair: () -> Any?, onClose: () -> Any?, isOnboarding: Boolean, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { TagSetup(model, onPair, onClose) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The pairing route: the chosen tag is paired as the screen opens; [onDone] leaves once it is. */
    fun TagPairingScreen(model: TagViewModel, isOnboarding: Boolean, onDone: () -> Any?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { TagPairing(model, isOnboarding, onDone) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The tag recovery route: the old install's tags are recovered as the screen opens; with none
     * found the tag setup follows ([onPairing]), once recovered [onRecovered].
     */
    fun TagRecoveryScreen(model: TagRecoveryViewModel, onPairing: () -> Any?, onRecovered: () -> Any?, token: String, secret: String, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { TagRecovery(model, onPairing, onRecovered) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The recovery's success: the recovered tag is ready; [onDone] leaves. */
    fun TagOverviewScreen(model: TagViewModel, onDone: () -> Any?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Column(Modifier.padding(16.dp)) {
                // The first commit's title and recovery body (tagstatus.PairingSection, PairingContent)
                PairingSection(AnnotatedString(stringResource(R.string.tag_pairing_success_thanks_title)), 1)(currentComposer, 0)
                PairingContent.ALTERNATE_CARD(currentComposer, 0)
                Button(onClick = { onDone() }) { Text(stringResource(R.string.tag_pairing_confirm)) }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun TagSetup(model: TagViewModel, onPair: () -> Any?, onClose: () -> Any?) {
    LaunchedEffect(model) { TagViewModelInitCoroutine(model)(this) }
    BackHandler { onClose() }
    val tags = model.discoveredTags.toList()
    val user = model.pairingRepository.userPreferences
    // The list of the tags found: the first commit's tag setup screen and its pieces
    PairingScreens.tagPairingScreen(
        model.selectedTag.value != null, model.scanActive.value, model.pairingInProgress.value,
        { list ->
            list.items(tags) { serial ->
                Row(Modifier.fillMaxWidth().clickable { model.selectedTag.value = serial }, verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = model.selectedTag.value == serial, onClick = { model.selectedTag.value = serial })
                    Text(serial)
                }
            }
        },
        { onPair() },
        // Nothing found, or not the tag wanted: the search runs again
        { TagActionReference(model, 3)() },
        ConditionalActionContent(false, { onClose() }, 0, 2),
        { composer, _ ->
            val notFound: @Composable () -> Unit = {
                // The first commit's not-found title and description, reported as its error event (TagNotFoundEventLambda)
                if (!model.scanActive.value && tags.isEmpty()) {
                    LaunchedEffect(Unit) { TagNotFoundEventLambda()() }
                    PairingContent.STACKED_CARDS(currentComposer, 0)
                }
            }
            @Suppress("UNCHECKED_CAST")
            (notFound as (Composer, Int) -> Unit)(composer, 0)
        },
        user.fiscalCode.orEmpty(), user.phoneNumber.orEmpty(), currentComposer, 0
    )
}

@Composable
private fun TagPairing(model: TagViewModel, isOnboarding: Boolean, onDone: () -> Any?) {
    LaunchedEffect(model) { TagViewModelAction(model, {}, 1)() }
    Column(Modifier.padding(16.dp)) {
        val error = (model.pairingRepository.connectionState.value as? ErrorState)?.tagConnectionError
        when {
            model.paired.value -> {
                // The thank-you page's view (the first commit's SendFlaggedRequestLambda): in the onboarding or a tag added,
                // the user signed in by SSO credentials or driver recognition.
                val user = model.pairingRepository.userPreferences
                LaunchedEffect(Unit) { SendFlaggedRequestLambda(user.fiscalCode.orEmpty(), user.phoneNumber.orEmpty(), isOnboarding, model.preferences.getBoolean("is_unipol_user", false))() }
                PairingSection(AnnotatedString(stringResource(R.string.tag_pairing_success_thanks_title)), 1)(currentComposer, 0)
                Text(stringResource(R.string.tag_pairing_success_thanks_body))
                // The first commit's call-center line
                PairingContent.PRIMARY_CARD(currentComposer, 0)
                Button(onClick = { onDone() }) { Text(stringResource(R.string.tag_pairing_confirm)) }
            }
            error != null -> {
                // The first commit's report of the failed pairing
                LaunchedEffect(error) { PairingFailureLogger()(this) }
                Text((error as? PairFailedState)?.failureCause ?: error.name)
                Button(onClick = { TagViewModelAction(model, {}, 1)() }) {
                    Text(stringResource(R.string.tag_recovery_error_button_retry))
                }
            }
            else -> CircularProgressIndicator()
        }
    }
}

@Composable
private fun TagRecovery(model: TagRecoveryViewModel, onPairing: () -> Any?, onRecovered: () -> Any?) {
    LaunchedEffect(model) { TagRecoveryLauncher(model).run() }
    val state = model.recoveryState.collectAsState().value
    // No tag to recover (the recovery's error with an empty tag list): the user pairs one
    val noTags = state is ErrorResult && state.exception == null && DGTagManager.getDGTagList().isEmpty()
    LaunchedEffect(state) {
        when {
            state == FeedbackStateSuccess -> onRecovered()
            noTags -> onPairing()
        }
    }
    Column(Modifier.padding(16.dp)) {
        if (state is ErrorResult && !noTags) {
            // The first commit's error content: the help, retry and call assistance
            RecoveryErrorContent({ TagRecoveryLauncher(model).run() }, 0, 1).Content()
        } else CircularProgressIndicator()
    }
}
