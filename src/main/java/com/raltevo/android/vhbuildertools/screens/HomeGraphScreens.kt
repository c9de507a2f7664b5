package com.raltevo.android.vhbuildertools.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.dialogs.MessageDialog
import com.raltevo.android.vhbuildertools.feedback.FeedbackState
import com.raltevo.android.vhbuildertools.pairing.ConditionalInvokeJob
import com.raltevo.android.vhbuildertools.result.ShowErrorBanner
import com.raltevo.android.vhbuildertools.tags.CustomActionType2
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import it.nornevel.tag.R
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import kotlinx.coroutines.launch

/**
 * The home graph's screens AppNavGraph calls by the names the release build's merged class gave
 * them (ScreenCallbacks, ResultFlows), for the compiled callers that pass composer and changed.
 */
object HomeGraphScreens {
    @Suppress("UNCHECKED_CAST")
    private fun render(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

    /**
     * Route home/devices: the preferred tag and the other paired ones (choosing one makes it the
     * preferred tag), the way to pair a new one ([onAddDevice]) and the sign-out, asked once more
     * before [loginViewModel] ends the sessions; once ended, [onSignedOut] leads to the login.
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
    ) = render(composer) { Devices(devicesViewModel, onAddDevice, loginViewModel, onSignedOut) }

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

@Composable
private fun Devices(devicesViewModel: DevicesViewModel, onAddDevice: () -> Unit, loginViewModel: LoginViewModel, onSignedOut: () -> Unit) {
    val scope = rememberCoroutineScope()
    val loginEvent = loginViewModel.uiEvent.collectAsState()
    // The logout's end (DismissEvent) leaves for the login.
    LaunchedEffect(loginEvent.value) { ConditionalInvokeJob(onSignedOut, loginEvent)() }
    val askSignOut = remember { mutableStateOf(false) }
    val preferred = devicesViewModel.devices.collectAsState().value
    // The sign-out terminates the tag framework: from then on no tag is paired here.
    val paired = runCatching { DGTagManager.getDGTagList() }.getOrDefault(emptyList())
    val others = paired.map { it.serial_number }.filter { it != preferred?.serialNumber }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.home_devices), fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(16.dp))
        Text(stringResource(R.string.devices_your_device), fontWeight = FontWeight.Bold)
        if (preferred != null) Text(preferred.name)
        Spacer(Modifier.height(16.dp))
        Text(stringResource(R.string.devices_other_devices), fontWeight = FontWeight.Bold)
        for (serial in others) {
            TextButton({ scope.launch { devicesViewModel.sendTagRequest(CustomActionType2(serial, serial)) } }) { Text(serial) }
        }
        TextButton(onAddDevice) { Text(stringResource(R.string.devices_add_new_device)) }
        Spacer(Modifier.height(16.dp))
        if (askSignOut.value) {
            // The confirmation clears the question, then signs out (the logout action's kind 5).
            Text(stringResource(R.string.logout_dialog_message))
            TextButton(ActionLambda(5, loginViewModel, askSignOut)) { Text(stringResource(R.string.logout)) }
            TextButton({ askSignOut.value = false }) { Text(stringResource(R.string.button_cancel)) }
        } else {
            TextButton({ askSignOut.value = true }) { Text(stringResource(R.string.logout)) }
        }
    }
}
