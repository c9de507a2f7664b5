/*
 * Composable lambda that renders one of two Compose sections, chosen by caseIndex, and hands each
 * the stored callback and a changed-flags value derived from changedFlags. invoke unpacks the
 * Composer and the Int flags and forwards both to renderContent.
 */
package com.raltevo.android.vhbuildertools.settingsactions

import com.raltevo.android.vhbuildertools.nb.ComposeUtils
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.pairing.Components
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.o0.*

class SettingsActionContent(
    val changedFlags: Int,
    val caseIndex: Int,
    val callback: Function1<Any?, Unit>,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        renderContent(
            p1 as Composer,
            (p2 as Number).toInt()
        )
    }

    fun renderContent(
        composer: Composer?,
        changed: Int
    ) {
        // caseIndex 0 shows DebugHybridDeviceDialog, and every other index, negative ones
        // included, falls to ActionSection; bit 1 is always set on changedFlags before
        // updateChangedFlags.
        when (caseIndex) {
            0 ->
                BatteryOnboardingComposables
                    .DebugHybridDeviceDialog(callback, composer, ComposeUtils.updateChangedFlags(changedFlags or 0x1))
            else ->
                Components
                    .ActionSection(callback, composer, ComposeUtils.updateChangedFlags(changedFlags or 0x1))
        }
    }
}
