/*
 * Compose UI's stringResource under the release build's shrunk name jo.d.C1 (see nb/ComposeUtils.kt);
 * and the compiled forms of the app's button kit (ci.SmartDriveButtons): G the button in given
 * colours, K/L/M its primary/secondary/tertiary styles, each called as compiled code calls it (bit i of
 * `defaults` asking for the default of parameter i); D the app's OTP countdown (components.OtpCountdown).
 */
package com.raltevo.android.vhbuildertools.jo

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.raltevo.android.vhbuildertools.ci.ButtonColors
import com.raltevo.android.vhbuildertools.ci.SmartDriveButtons
import com.raltevo.android.vhbuildertools.components.OtpCountdown
import com.raltevo.android.vhbuildertools.nb.ComposeUtils
import com.raltevo.android.vhbuildertools.textfield.ValidationResult

object d {
    @JvmStatic fun C1(id: Int, composer: Composer): String = ComposeUtils.stringRes(id, composer)

    private fun Int.default(index: Int) = this and (1 shl index) != 0

    @JvmStatic
    fun G(
        modifier: Modifier?, title: String?, colors: ButtonColors?, enabled: Boolean, startIconRes: Int?, endIconRes: Int?,
        fillWidth: Boolean, uppercase: Boolean, contentPadding: PaddingValues?, textStyle: TextStyle?, onClick: Function0<*>?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        val body: @Composable () -> Unit = {
            SmartDriveButtons.Button(
                modifier ?: Modifier, title, colors ?: SmartDriveButtons.primary, defaults.default(3) || enabled,
                startIconRes, endIconRes, !defaults.default(6) && fillWidth, !defaults.default(7) && uppercase,
                contentPadding ?: ButtonDefaults.ContentPadding, textStyle
            ) { onClick?.invoke() }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @JvmStatic
    fun K(
        modifier: Modifier?, title: String?, enabled: Boolean, startIconRes: Int?, endIconRes: Int?, fillWidth: Boolean,
        contentPadding: PaddingValues?, textStyle: TextStyle?, onClick: Function0<*>?, composer: Composer, changed: Int, defaults: Int
    ) = G(
        modifier, title, SmartDriveButtons.primary, defaults.default(2) || enabled, startIconRes, endIconRes,
        !defaults.default(5) && fillWidth, false, contentPadding, textStyle, onClick, composer, changed, 0, 0
    )

    @JvmStatic
    fun L(
        modifier: Modifier?, title: String?, enabled: Boolean, startIconRes: Int?, endIconRes: Int?, fillWidth: Boolean,
        onClick: Function0<*>?, composer: Composer, changed: Int, defaults: Int
    ) = G(
        modifier, title, SmartDriveButtons.secondary, defaults.default(2) || enabled, startIconRes, endIconRes,
        !defaults.default(5) && fillWidth, false, null, null, onClick, composer, changed, 0, 0
    )

    @JvmStatic
    fun M(
        modifier: Modifier?, title: String?, enabled: Boolean, startIconRes: Int?, endIconRes: Int?, fillWidth: Boolean,
        onClick: Function0<*>?, composer: Composer, changed: Int, defaults: Int
    ) = G(
        modifier, title, SmartDriveButtons.tertiary, defaults.default(2) || enabled, startIconRes, endIconRes,
        !defaults.default(5) && fillWidth, false, null, null, onClick, composer, changed, 0, 0
    )

    /**
     * The OTP step's attempts and resend countdown (components.OtpCountdown) under its shrunk
     * name, as login.TimerContentWrapper restarts it.
     */
    @JvmStatic fun D(
        remainingAttempts: Int, maxAttempts: Int, countdownMillis: Long, onResend: () -> Unit, lastSentMillis: Long,
        onResendingChange: (Boolean) -> Unit, composer: Composer, changed: Int
    ) {
        val content: @Composable () -> Unit = {
            OtpCountdown(remainingAttempts, maxAttempts, countdownMillis, onResend, lastSentMillis, onResendingChange)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    // uilib: stringResource with format arguments (composables2.TextContentLambda, login.OtpResendContent, z.n).
    /** stringResource(id, formatArgs): read again when the configuration changes, as [C1]. */
    @JvmStatic @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun D1(id: Int, formatArgs: Array<out Any?>, composer: Composer): String {
        composer.consume(androidx.compose.ui.platform.LocalConfiguration)
        return composer.consume(androidx.compose.ui.platform.LocalContext).resources.getString(id, *formatArgs)
    }

    // login: N = the OTP step's text button (the resend)
    /** A text button showing [text]; bit 2 of `defaults` asks for the default style, bit 3 for the default colour. */
    @JvmStatic
    fun N(
        modifier: Modifier?, text: String, style: TextStyle?, color: Long, enabled: Boolean, onClick: Function0<*>,
        composer: Composer, changed: Int, defaults: Int
    ) {
        val body: @Composable () -> Unit = {
            androidx.compose.material3.TextButton({ onClick.invoke() }, modifier ?: Modifier, enabled) {
                androidx.compose.material3.Text(
                    text,
                    color = if (defaults.default(3)) androidx.compose.ui.graphics.Color.Unspecified else androidx.compose.ui.graphics.Color(color.toULong()),
                    style = if (defaults.default(2)) androidx.compose.material3.LocalTextStyle.current else style ?: androidx.compose.material3.LocalTextStyle.current
                )
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    // tagname: J = the app's text field (devices.TagPairingDialogContent, textfield.SearchFieldLambda)
    /**
     * The app's outlined text field on Material 3, as compiled callers call it: the text and its
     * change, the modifier, enabled and read-only, the label, single line, the highest length
     * [maxLength] (0 for none) and [onValidation], told a textfield.ValidationResult on each change:
     * an error naming the highest length (`tag_alias_change_max_char`) once the text is longer.
     * Bit i of `defaults` asks for the default of parameter i; the others are left at Material's.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun J(
        text: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: Any?, label: Function2<*, *, *>?, placeholder: Function2<*, *, *>?, padding: Float,
        leadingIcon: Function2<*, *, *>?, themePadding: Float, trailingIcon: Function2<*, *, *>?, suffix: Function2<*, *, *>?,
        singleLine: Boolean, maxLines: Boolean, visualTransformation: Any?, interactionSource: Any?, shape: Any?,
        active: Boolean, minLines: Int, flags: Int, interactions: Any?, colors: Any?, highlighted: Boolean,
        maxLength: Int, iconSize: Float, onValidation: Function1<*, *>?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, defaults: Int
    ) {
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = {
            val tooLong = maxLength > 0 && text.length > maxLength
            androidx.compose.material3.OutlinedTextField(
                value = text,
                onValueChange = { changedText ->
                    (onValueChange as (String) -> Unit)(changedText)
                    val result = if (maxLength > 0 && changedText.length > maxLength) {
                        ValidationResult(true, it.nornevel.tag.R.string.tag_alias_change_max_char, maxLength)
                    } else {
                        ValidationResult.DEFAULT
                    }
                    (onValidation as ((ValidationResult) -> Unit)?)?.invoke(result)
                },
                modifier = modifier ?: Modifier,
                enabled = defaults.default(3) || enabled,
                readOnly = !defaults.default(4) && readOnly,
                label = (label as (@Composable () -> Unit)?),
                isError = tooLong,
                supportingText = if (tooLong) {
                    { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(it.nornevel.tag.R.string.tag_alias_change_max_char, maxLength)) }
                } else null,
                singleLine = !defaults.default(13) && singleLine,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    // textfield area: f0.TextSelectionHandler's new selection.
    /** Compose text's TextRange(start, end), keeping the order given. */
    @JvmStatic fun X(start: Int, end: Int): androidx.compose.ui.text.TextRange = androidx.compose.ui.text.TextRange(start, end)

    // home (b/f0): DpOffset(x.dp, y.dp), packed (x's float bits high, y's low).
    @JvmStatic fun p(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
