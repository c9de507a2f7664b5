package com.raltevo.android.vhbuildertools.devices

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.screens.ActionLambda
import com.raltevo.android.vhbuildertools.tags.CustomActionType2
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import it.nornevel.tag.R
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/**
 * What the devices screen lets the user do, drawn inside result.DevicesOverview: choose the other
 * paired tag ([secondaryDevice]; [preferredDevice] is the one DevicesOverview shows) as the
 * preferred one, rename the preferred tag (the tag name dialog, TagPairingDialogContent, whose
 * confirmation hands the name to TagNameSetter), pair a new tag ([onAddDevice]), go back home
 * ([onBackHome]), and sign out, asked once more ([askSignOut]) before [loginViewModel] ends the sessions.
 */
class DevicesActions(
    val askSignOut: MutableState<*>,
    val onAddDevice: Function0<Unit>,
    val flags: Int,
    val padding: PaddingValues,
    val onBackHome: Function0<Unit>,
    val loginViewModel: LoginViewModel,
    val changed: Int,
    val preferredDevice: State<*>,
    val secondaryDevice: State<*>,
    val devicesViewModel: DevicesViewModel,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedParam: Int) {
        val body: @Composable () -> Unit = { Actions() }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Actions() {
        val scope = rememberCoroutineScope()
        val other = secondaryDevice.value as CustomActionType2?
        val asking = askSignOut as MutableState<Boolean>
        val preferred = preferredDevice.value as CustomActionType2?
        // The name being typed and whether the dialog's field finds it valid; null while it is closed.
        val renaming = remember { mutableStateOf<MutableState<Any?>?>(null) }
        val nameValid = remember { mutableStateOf<Any?>(true) }
        Column(Modifier.padding(padding)) {
            val typedName = renaming.value
            if (preferred != null && typedName != null) {
                val close = { renaming.value = null }
                // The name dialog's page view, "alias dispositivo" (the first commit's TagNameSubmitCoroutine).
                LaunchedEffect(Unit) { TagNameSubmitCoroutine(loginViewModel.getStoredTokenOrEmpty(), loginViewModel.getStoredSecretOrEmpty())(this) }
                val rename = { name: String -> TagNameSetter(devicesViewModel)(name, preferred.serialNumber); close() }
                TagPairingDialogContent(typedName, nameValid, rename, 0, close, 2)(currentComposer, 0)
            } else if (preferred != null) {
                TextButton({ nameValid.value = true; renaming.value = mutableStateOf(preferred.name) }) {
                    Text(stringResource(R.string.tag_alias_change_title))
                }
            }
            if (other != null) {
                Text(stringResource(R.string.devices_other_devices), fontWeight = FontWeight.Bold)
                TextButton({ scope.launch { devicesViewModel.sendTagRequest(other) } }) { Text(other.name) }
            }
            TextButton(onAddDevice) { Text(stringResource(R.string.devices_add_new_device)) }
            Spacer(Modifier.height(16.dp))
            if (asking.value) {
                // The confirmation clears the question, then signs out (the logout action's kind 5).
                Text(stringResource(R.string.logout_dialog_message))
                TextButton(ActionLambda(5, loginViewModel, askSignOut)) { Text(stringResource(R.string.logout)) }
                TextButton({ asking.value = false }) { Text(stringResource(R.string.button_cancel)) }
            } else {
                TextButton({ asking.value = true }) { Text(stringResource(R.string.logout)) }
            }
            TextButton(onBackHome) { Text(stringResource(R.string.back_button)) }
        }
    }
}
