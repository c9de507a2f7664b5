/*
 * Runs OnBoardingSteps.PermissionButtons with its three stored callbacks, acting as a composable
 * lambda over a Composer and an Int. The kind only changes whether arg2 can skip the call and how
 * changedFlags becomes the last argument.
 */
package com.raltevo.android.vhbuildertools.tasks2

import com.raltevo.android.vhbuildertools.nb.ComposeUtils
import com.raltevo.android.vhbuildertools.onboarding.OnBoardingSteps
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.o0.*

class PermissionButtonContent(
    private val onValue: (Boolean) -> Unit,
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit,
    private val changedFlags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(arg1: Composer, arg2: Int) {
        when (kind) {
            // Kind 0 ignores arg2 and passes changedFlags, with its lowest bit set, through
            // ComposeUtils.updateChangedFlags.
            0 -> OnBoardingSteps.PermissionButtons(
                onValue,
                onPrimary,
                onSecondary,
                arg1,
                ComposeUtils.updateChangedFlags(changedFlags or 1)
            )
            else -> {
                if ((arg2 and 0x0B) == 0x02 && arg1.skipping) {
                    arg1.skipToGroupEnd()
                    return
                }
                // The bits are regrouped without updateChangedFlags. For changedFlags 0x46, mask
                // 0x0E gives 0x06, the shift right by 6 gives 0, and the shift left by 3 gives
                // 0x200, so the result is 0x206.
                OnBoardingSteps.PermissionButtons(
                    onValue,
                    onPrimary,
                    onSecondary,
                    arg1,
                    (changedFlags and 0x0E) or ((changedFlags shr 6) and 0x70) or ((changedFlags shl 3) and 0x380)
                )
            }
        }
    }
}
