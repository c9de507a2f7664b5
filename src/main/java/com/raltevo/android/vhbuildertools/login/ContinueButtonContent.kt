package com.raltevo.android.vhbuildertools.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.raltevo.android.vhbuildertools.lambdas.ActionRunnable
import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.theme.Dimens
import it.nornevel.tag.R

/**
 * The two input fields feed separate text and flag holders. The continue button needs all four
 * flags set before it can be used.
 */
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
    onAction: (String, Boolean) -> Unit
) {
    val modifier = Modifier.padding(
        start = Dimens.tinySpacing,
        top = Dimens.iconSpacing,
        end = Dimens.tinySpacing,
        bottom = Dimens.cardSpacing
    )
    val columnScope = com.raltevo.android.vhbuildertools.yh.u0.a
    Column(modifier = modifier) {
        // Keyed on the holders themselves, so a new setter is built only when a different holder
        // instance is passed in.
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
        // Only the input fields receive enabled; the continue button's own enabled value ignores
        // it.
        com.raltevo.android.vhbuildertools.k9.a.InputFields(
            title,
            subtitle,
            onFirstChange,
            onSecondChange,
            enabled
        )
        com.raltevo.android.vhbuildertools.e6.f.FieldSpacer(columnScope)
        com.raltevo.android.vhbuildertools.k9.a.CheckOption(
            firstCheckState,
            onFirstCheck
        )
        com.raltevo.android.vhbuildertools.e6.f.FieldSpacer(columnScope)
        com.raltevo.android.vhbuildertools.k9.a.ToggleOption(
            secondCheckState,
            onSecondCheck
        )
        com.raltevo.android.vhbuildertools.e6.f.ButtonSpacer(columnScope)
        val buttonText = com.raltevo.android.vhbuildertools.jo.d.C1(R.string.button_continue)
        val alignment = com.raltevo.android.vhbuildertools.uo.c.X
        // Example: both fields valid and one check true with the other false gives a disabled
        // button.
        com.raltevo.android.vhbuildertools.jo.d.StyledLabel(
            modifier = HorizontalAlignElement(alignment),
            text = buttonText,
            enabled = otherFlagState.value && flagState.value && firstCheckState.value && secondCheckState.value,
            onClickRunnable = ActionRunnable(
                mode = 6,
                focusOwner = focusOwner,
                onAction = onAction,
                firstText = textState,
                secondText = otherTextState
            ),
        )
    }
}
