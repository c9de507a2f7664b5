package com.raltevo.android.vhbuildertools.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import com.raltevo.android.tools.GlaMaskerKt
import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.textfield.PhoneNumberValidator
import it.nornevel.tag.R

/**
 * The insert-data form (the release build's `k9.a.c0`, which login.LoginScreenContent draws under
 * the screen's title): it keeps the two texts, whether each is valid and the two consents, and draws
 * them through [ContinueButtonContent], whose continue button hands the fiscal code and the phone
 * number to [onContinue]. The texts start from what the login last stored.
 */
@Composable
fun LoginForm(fiscalCode: String, phone: String, enabled: Boolean, onContinue: (String, String) -> Unit) {
    val fiscalCodeState = remember { mutableStateOf(fiscalCode) }
    val fiscalCodeValid = remember { mutableStateOf(fiscalCode.isNotBlank()) }
    val phoneState = remember { mutableStateOf(phone) }
    val phoneValid = remember { mutableStateOf(!PhoneNumberValidator(false).validate(phone).isError) }
    val privacyAccepted = remember { mutableStateOf(false) }
    val termsAccepted = remember { mutableStateOf(false) }
    ContinueButtonContent(
        fiscalCode, phone, fiscalCodeState, fiscalCodeValid, phoneState, phoneValid, enabled,
        privacyAccepted, { privacyAccepted.value = !privacyAccepted.value },
        termsAccepted, { termsAccepted.value = !termsAccepted.value },
        LocalFocusManager.current, onContinue
    )
}

/**
 * `k9.a.c0` as LoginScreenContent calls it: the same form, drawn from that plain content lambda.
 * LoginScreenContent also hands it two plain callbacks whose role no caller shows; the form takes none.
 */
internal fun LoginForm(
    onSubmit: Function0<Unit>, onBack: Function0<Unit>, onContinue: Function2<Any?, Any?, Unit>, fiscalCode: String,
    phone: String, enabled: Boolean, composer: Composer, changed: Int, defaults: Int
) {
    val form: @Composable () -> Unit = { LoginForm(fiscalCode, phone, enabled) { code, number -> onContinue(code, number) } }
    @Suppress("UNCHECKED_CAST")
    (form as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * The fiscal code and the phone number fields, starting from [fiscalCode] and [phone]; every edit
 * hands the text and whether it is valid on (a fiscal code is valid once not blank, a phone number
 * as [PhoneNumberValidator] finds it, through [ToggleCallback]).
 */
@Composable
internal fun InputFields(
    fiscalCode: String,
    phone: String,
    onFiscalCodeChange: (String, Boolean) -> Unit,
    onPhoneChange: (String, Boolean) -> Unit,
    enabled: Boolean
) {
    val fiscalCodeText = remember { mutableStateOf(fiscalCode) }
    val phoneText = remember { mutableStateOf(phone) }
    val phoneCheck = PhoneNumberValidator(false).validate(phoneText.value)
    Column {
        OutlinedTextField(
            fiscalCodeText.value,
            {
                fiscalCodeText.value = it.uppercase()
                onFiscalCodeChange(fiscalCodeText.value.trim(), fiscalCodeText.value.isNotBlank())
            },
            enabled = enabled,
            label = { Text(stringResource(R.string.login_italian_fiscal_code)) },
            placeholder = { Text(stringResource(R.string.login_italian_fiscal_code_hint)) }
        )
        // The phone number is sensitive: the session-replay plug-in masks what GlaMasker holds.
        val phoneField: @Composable () -> Unit = {
            OutlinedTextField(
                phoneText.value,
                {
                    phoneText.value = it
                    ToggleCallback(onPhoneChange, phoneText, 0)(PhoneNumberValidator(false).validate(it))
                },
                enabled = enabled,
                label = { Text(stringResource(R.string.login_phone_number)) },
                placeholder = { Text(stringResource(R.string.login_phone_number_hint)) },
                isError = phoneText.value.isNotEmpty() && phoneCheck.isError,
                supportingText = phoneCheck.errorMessageStringId?.takeIf { phoneText.value.isNotEmpty() }?.let { { Text(stringResource(it)) } },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
            )
        }
        GlaMaskerKt.GlaMasker(null, false, phoneField as Function2<*, *, *>, currentComposer, 0, 3)
    }
}

/**
 * The privacy consent: a check box ticked as [checked] holds, [onClick] on each tap of the row (the
 * box and its text are one toggle).
 */
@Composable
internal fun CheckOption(checked: h1<Boolean>, onClick: () -> Unit) {
    Row(Modifier.toggleable(checked.value, role = Role.Checkbox) { onClick() }, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked.value, null)
        Text(stringResource(R.string.login_privacy_consent))
    }
}

/** The terms' acceptance: a switch on as [checked] holds, [onClick] on each tap of the row. */
@Composable
internal fun ToggleOption(checked: h1<Boolean>, onClick: () -> Unit) {
    Row(Modifier.toggleable(checked.value, role = Role.Switch) { onClick() }, verticalAlignment = Alignment.CenterVertically) {
        Switch(checked.value, null)
        Text(stringResource(R.string.login_terms_consent))
    }
}
