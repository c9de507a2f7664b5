/*
 * Lays out a padded column with two input fields, two option rows and a continue button. Each
 * field reports through a remembered StateSetter that writes its text and validity flag into the
 * holders passed in, and the option rows report through onFirstCheck and onSecondCheck. The button
 * reads all four Boolean holders to decide whether it is enabled. Its click clears focusOwner's
 * focus before passing the two current texts to onAction.
 */
package com.raltevo.android.vhbuildertools.login

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.components.VfPrimaryButton
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.spacing.ButtonSpacer
import com.raltevo.android.vhbuildertools.spacing.FieldSpacer
import com.raltevo.android.vhbuildertools.theme4.Dimens
import com.raltevo.android.vhbuildertools.ui3.Spacing
import it.nornevel.tag.R

@Composable
internal fun ContinueButtonContent(
    title: String,
    subtitle: String,
    textState: h1<String>,
    flagState: h1<Boolean>,
    otherTextState: h1<String>,
    otherFlagState: h1<Boolean>,
    enabled: Boolean,
    firstCheckState: h1<Boolean>,
    onFirstCheck: () -> Unit,
    secondCheckState: h1<Boolean>,
    onSecondCheck: () -> Unit,
    focusOwner: com.raltevo.android.vhbuildertools.e1.h,
    onAction: (String, String) -> Unit
) {
    val modifier = Modifier.padding(
        start = Dimens.tinySpacing.dp,
        top = Dimens.iconSpacing.dp,
        end = Dimens.tinySpacing.dp,
        bottom = Dimens.cardSpacing.dp
    )
    // Spacing is the receiver for the FieldSpacer and ButtonSpacer calls below.
    val columnScope = Spacing
    Column(modifier = modifier) {
        // Keyed on the two holders, so the same setter survives recomposition and is rebuilt only
        // when a different holder instance is passed in.
        val onFirstChange = remember(textState, flagState) {
            StateSetter(
                mode = 0,
                flagState = flagState,
                textState = textState
            )
        }
        val onSecondChange = remember(otherTextState, otherFlagState) {
            StateSetter(
                mode = 1,
                flagState = otherFlagState,
                textState = otherTextState
            )
        }
        // Both setters go to InputFields along with enabled, and the texts they write are what the
        // button click later reads.
        InputFields(
            title,
            subtitle,
            onFirstChange,
            onSecondChange,
            enabled
        )
        columnScope.FieldSpacer()
        CheckOption(
            firstCheckState,
            onFirstCheck
        )
        columnScope.FieldSpacer()
        // secondCheckState is read here and again for the button's enabled value, so a change to
        // it also changes the button.
        ToggleOption(
            secondCheckState,
            onSecondCheck
        )
        columnScope.ButtonSpacer()
        val buttonText = com.raltevo.android.vhbuildertools.jo.d.C1(R.string.button_continue, currentComposer)
        val alignment = com.raltevo.android.vhbuildertools.uo.c.X
        // Example: both fields valid and one check true with the other false gives a disabled
        // button.
        // The primary button (components.VfPrimaryButton, as the OTP step's); its click clears the
        // focus, then hands on both texts (lambdas.ActionRunnable variant 6, pending in the build).
        VfPrimaryButton(
            modifier = Modifier.align(alignment),
            text = buttonText,
            enabled = otherFlagState.value && flagState.value && firstCheckState.value && secondCheckState.value,
            onClick = { focusOwner.clearFocus(); onAction(textState.value, otherTextState.value) },
        )
    }
}
