/*
 * Composable lambda that hands all of its captured values, together with the current composer, to
 * PairingScreens.tagPairingScreen.
 */
package com.raltevo.android.vhbuildertools.tagpairing

import com.raltevo.android.vhbuildertools.composeflags.ChangedFlags
import com.raltevo.android.vhbuildertools.lazy.ListScope
import androidx.compose.runtime.Composer
import com.raltevo.android.vhbuildertools.screens.PairingScreens

class PairingScreenWrapper(
    val checked: Boolean,
    val enabled: Boolean,
    val readOnly: Boolean,
    val onSelect: (ListScope) -> Unit,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
    val icon: (Composer, Int) -> Unit,
    val label: (Composer, Int) -> Unit,
    val title: String,
    val subtitle: String,
    val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is ignored; the flags passed to the screen always come from
        // ChangedFlags.update applied to flags with its lowest bit set.
        PairingScreens.tagPairingScreen(
            checked, enabled, readOnly, onSelect, onConfirm, onCancel, icon, label, title, subtitle, composer,
            ChangedFlags.update(flags or 1)
        )
    }
}
