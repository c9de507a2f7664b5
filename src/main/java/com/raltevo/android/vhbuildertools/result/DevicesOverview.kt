package com.raltevo.android.vhbuildertools.result

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.tags.CustomActionType2
import it.nornevel.tag.R

/**
 * The devices screen's body as pairing.PairingScreenContent hands it over: the preferred tag
 * (first of [devices]) with its connection, the account the session belongs to, the failed
 * sign-out's request id, then [content] (the screen's actions, devices.DevicesActions).
 */
object DevicesOverview {
    fun draw(
        devices: List<CustomActionType2?>,
        connected: Boolean?,
        signOutErrorRequestId: String?,
        fiscalCode: String,
        phoneNumber: String,
        content: Function2<Composer, Int, Any?>,
        composer: Composer,
        changed: Int,
    ) {
        val body: @Composable () -> Unit = { Overview(devices.first(), connected, signOutErrorRequestId, fiscalCode, phoneNumber, content) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun Overview(
    preferred: CustomActionType2?,
    connected: Boolean?,
    signOutErrorRequestId: String?,
    fiscalCode: String,
    phoneNumber: String,
    content: Function2<Composer, Int, Any?>,
) {
    Column {
        Text(stringResource(R.string.home_devices), fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(16.dp))
        Text(stringResource(R.string.devices_your_device), fontWeight = FontWeight.Bold)
        if (preferred != null) Text(preferred.name)
        // Null while the tag framework has told nothing yet.
        if (connected != null) Text(stringResource(if (connected) R.string.stats_connected else R.string.stats_not_connected))
        Spacer(Modifier.height(16.dp))
        // The stored login data, empty for a session that kept none.
        if (fiscalCode.isNotEmpty()) Text(stringResource(R.string.login_italian_fiscal_code) + ": " + fiscalCode)
        if (phoneNumber.isNotEmpty()) Text(stringResource(R.string.login_phone_number) + ": " + phoneNumber)
        // The SDK's logout failed (LogoutCoroutine's ShowLoginErrorEvent): the local session is cleared all the same.
        if (signOutErrorRequestId != null) {
            Text(stringResource(R.string.network_error_title), fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.network_error_subtitle) + "\n\nID: " + signOutErrorRequestId)
        }
        content(currentComposer, 0)
    }
}
