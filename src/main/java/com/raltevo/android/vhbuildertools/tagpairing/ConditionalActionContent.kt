/*
 * Draws a pairing action button in one of three forms chosen by variant, and works as a composable
 * lambda whose invoke only forwards to render. Variant 0 always calls
 * PairingScreens.pairingActionButton and passes flags or 1 through ChangedFlags.update. Variant 1
 * may skip, and otherwise calls the same button with bits taken from flags. Any other variant may
 * skip, and otherwise draws a CommonComposables.navigationButton whose click action depends on
 * selected.
 */
package com.raltevo.android.vhbuildertools.tagpairing

import com.raltevo.android.vhbuildertools.components.CommonComposables
import com.raltevo.android.vhbuildertools.composeflags.ChangedFlags
import androidx.compose.runtime.Composer
import com.raltevo.android.vhbuildertools.screens.PairingScreens
import com.raltevo.android.vhbuildertools.o0.*

class ConditionalActionContent(
    val selected: Boolean,
    val onClick: () -> Unit,
    val flags: Int,
    val variant: Int,
) : (Composer, Int) -> Unit {

    fun render(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                PairingScreens.pairingActionButton(selected, onClick, composer, ChangedFlags.update(flags or 1))
                return
            }
            1 -> {
                // When changed masked with 0xb equals 2 (for example changed = 2) and the composer
                // allows it, the group is skipped and nothing is drawn; changed = 3 masks to 3 and
                // draws.
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.canSkip()) {
                        impl.skipGroup()
                        return
                    }
                }
                // For flags = 0x380, (0x380 shr 6) and 0xe gives 0xe and the shift by 12 gives 0,
                // so the button receives 0xe.
                PairingScreens.pairingActionButton(
                    selected,
                    onClick,
                    composer,
                    ((flags shr 6) and 0xe) or ((flags shr 12) and 0x70)
                )
                return
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.canSkip()) {
                        impl.skipGroup()
                        return
                    }
                }
                val impl = composer as Composer
                val action: (() -> Unit)?
                val actionFlags: Int
                val defaults: Int
                // A selected item shows the button without a click action.
                if (selected) {
                    // Each branch opens a group with its own key, and the single endGroup after
                    // the button closes it, so begin and end stay paired whichever branch runs.
                    impl.beginGroup(1995040273)
                    action = null
                    actionFlags = 0
                    defaults = 15
                } else {
                    impl.beginGroup(1995040295)
                    action = onClick
                    actionFlags = flags and 0x380
                    defaults = 11
                }
                // When not selected, only the bits 0x380 of flags reach the button, with defaults
                // 11; when selected it gets 0 and 15.
                CommonComposables.navigationButton(null, null, action, false, impl, actionFlags, defaults)
                impl.endGroup(false)
                return
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        render(composer, changed)
    }
}
