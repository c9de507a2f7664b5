/*
 * Renders a white, rounded dialog card that asks for a name: a headline and message from
 * PairingDialogSlots, a text field, then a confirm label and a cancel label. The caller owns both
 * MutableState holders. The field writes each edit into currentName and each validation result
 * into isNameValid. The confirm label is enabled only while isNameValid is true and passes the
 * current text to onConfirm. Cancel calls onDismiss without reading the text. The keyboard Done
 * action only clears focus through the given FocusManager and does not confirm.
 */
package com.raltevo.android.vhbuildertools.screens2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.raltevo.android.vhbuildertools.components.AccentLabel
import com.raltevo.android.vhbuildertools.components.Components
import com.raltevo.android.vhbuildertools.components.StyledContent
import com.raltevo.android.vhbuildertools.components.StyledLabel
import com.raltevo.android.vhbuildertools.spacing.ButtonSpacer
import com.raltevo.android.vhbuildertools.spacing.FieldSpacer
import com.raltevo.android.vhbuildertools.spacing.ItemSpacer
import com.raltevo.android.vhbuildertools.spacing.TopSpacer
import com.raltevo.android.vhbuildertools.style.Dimens
import com.raltevo.android.vhbuildertools.theme.Dimens as ComposeDimens
import com.raltevo.android.vhbuildertools.typography.BodyStyles
import com.raltevo.android.vhbuildertools.typography.HeadlineStyles
import it.nornevel.tag.R

@Composable
private fun PairingDialogContent(
    currentName: MutableState<String>,
    isNameValid: MutableState<Boolean>,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    focusManager: FocusManager,
) {
    Components.AppTheme {
        // The card spans the full width minus mediumSpacing on each side, and the Column adds
        // another mediumSpacing horizontally plus largeSpacing vertically, so the content is inset
        // twice from the screen edge.
        Surface(
            modifier = Modifier.fillMaxWidth().padding(horizontal = ComposeDimens.mediumSpacing),
            shape = RoundedCornerShape(Dimens.cornerRadius),
            color = Color.White,
        ) {
            Column(
                modifier = Modifier.padding(
                    horizontal = ComposeDimens.mediumSpacing,
                    vertical = ComposeDimens.largeSpacing,
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ComposeDimens.TopSpacer()
                StyledContent(HeadlineStyles.primary, PairingDialogSlots.title)
                ComposeDimens.ItemSpacer()
                StyledContent(BodyStyles.primary, PairingDialogSlots.message)
                ComposeDimens.FieldSpacer()
                // The field writes straight into the caller's currentName and keeps no local copy,
                // so the typed text lasts only as long as the caller keeps the same MutableState.
                Components.TextField(
                    value = currentName.value,
                    onValueChange = { currentName.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = PairingDialogSlots.label,
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    onValidationChange = { isNameValid.value = it },
                )
                ComposeDimens.ItemSpacer()
                // The click lambda reads currentName.value when it is invoked, so onConfirm always
                // gets the latest edit, not the text from when the label was composed.
                StyledLabel(
                    text = stringResource(R.string.tag_pairing_confirm),
                    enabled = isNameValid.value,
                    onClick = { onConfirm(currentName.value) },
                )
                ComposeDimens.ButtonSpacer()
                AccentLabel(
                    text = stringResource(R.string.button_cancel),
                    onClick = onDismiss,
                )
            }
        }
    }
}
