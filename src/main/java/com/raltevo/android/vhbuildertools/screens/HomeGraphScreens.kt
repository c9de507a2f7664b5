package com.raltevo.android.vhbuildertools.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.connectionstate.ConnectedState
import com.raltevo.android.vhbuildertools.dialogs.MessageDialog
import com.raltevo.android.vhbuildertools.feedback.FeedbackState
import com.raltevo.android.vhbuildertools.loginevent.LoginUiEvent
import com.raltevo.android.vhbuildertools.pairing.ConditionalInvokeJob
import com.raltevo.android.vhbuildertools.pairing.PairingScreenContent
import com.raltevo.android.vhbuildertools.result.ShowErrorBanner
import com.raltevo.android.vhbuildertools.tags.CustomActionType2
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager

/**
 * The home graph's screens AppNavGraph calls by the names the release build's merged class gave
 * them (ScreenCallbacks, ResultFlows), for the compiled callers that pass composer and changed.
 */
object HomeGraphScreens {
    @Suppress("UNCHECKED_CAST")
    private fun render(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

    /**
     * Route home/devices: the preferred tag and the other paired one (choosing it makes it the
     * preferred tag), the way to pair a new one ([onAddDevice]), back home ([onBack]) and the
     * sign-out, asked once more before [loginViewModel] ends the sessions; once ended,
     * [onSignedOut] leads to the login.
     */
    fun loginScreen(
        loginViewModel: LoginViewModel,
        onSignedOut: () -> Unit,
        devicesViewModel: DevicesViewModel,
        onAddDevice: () -> Unit,
        navController: androidx.navigation.NavHostController,
        onBack: () -> Any?,
        composer: Composer,
        changed: Int,
    ) = render(composer) { Devices(devicesViewModel, onAddDevice, loginViewModel, onSignedOut, onBack) }

    /** The pairing failure at home: its two texts, and one button that runs [action]. */
    fun pairingErrorDialog(title: String, message: String, action: () -> Any?, composer: Composer, changed: Int) =
        render(composer) { MessageDialog(title, message, stringResource(android.R.string.ok)) { action() } }

    /** The feedback sheet: [content] under the banner of the request's [state] (bits 0 and 2 of [defaults] leave modifier and dismiss out). */
    fun sheetLayout(modifier: Modifier?, state: FeedbackState, onDismiss: (() -> Unit)?, content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int) =
        @Suppress("UNCHECKED_CAST")
        render(composer) {
            ShowErrorBanner(if (defaults and 1 != 0) Modifier else modifier ?: Modifier, state, if (defaults and 4 != 0) null else onDismiss, content as @Composable () -> Unit)
        }
}

/**
 * The devices screen (the release build's k9.a.k): the first commit's pairing.PairingScreenContent
 * in a Scaffold, fed with the preferred tag and the other paired one, the preferred tag's
 * connection, the sign-out's events and the question asked before it.
 */
@Composable
private fun Devices(
    devicesViewModel: DevicesViewModel,
    onAddDevice: () -> Unit,
    loginViewModel: LoginViewModel,
    onSignedOut: () -> Unit,
    onBack: () -> Any?,
) {
    val loginEvent = loginViewModel.uiEvent.collectAsState()
    // The logout's end (DismissEvent) leaves for the login.
    LaunchedEffect(loginEvent.value) { ConditionalInvokeJob(onSignedOut, loginEvent)() }
    val preferred = devicesViewModel.devices.collectAsState().value
    val tagState = devicesViewModel.tagsState.collectAsState(null).value
    // The sign-out terminates the tag framework: from then on no tag is paired here.
    val paired = runCatching { DGTagManager.getDGTagList() }.getOrDefault(emptyList())
    val other = paired.firstOrNull { it.serial_number != preferred?.serialNumber }?.serial_number?.let {
        // The name the user gave the tag, stored under its serial, as for the preferred one.
        CustomActionType2(devicesViewModel.preferencesStore.sharedPreferences.getString(it, null) ?: it, it)
    }
    // A rename (devices.TagNameSetter) asks for the preferred tag again under its new name.
    val requested = devicesViewModel.tagRequestFlow.collectAsState(null).value
    val primaryDevice = remember { mutableStateOf<CustomActionType2?>(null) }
        .apply { value = preferred?.let { if (requested?.serialNumber == it.serialNumber) requested else it } }
    val secondaryDevice = remember { mutableStateOf<CustomActionType2?>(null) }.apply { value = other }
    val signOutEvent = remember { mutableStateOf<LoginUiEvent?>(null) }.apply { value = loginEvent.value }
    val connected = remember { mutableStateOf<Boolean?>(null) }.apply { value = tagState?.let { it is ConnectedState } }
    val askSignOut = remember { mutableStateOf(false) }
    val content = PairingScreenContent(
        loginViewModel, primaryDevice, secondaryDevice, signOutEvent, connected, askSignOut, onAddDevice, 0,
        { onBack(); Unit }, primaryDevice, secondaryDevice, devicesViewModel,
    )
    Scaffold { padding -> Box(Modifier.padding(16.dp)) { content(padding, currentComposer, 0) } }
}
