/*
 * Composable lambda that picks one of five settings screens or sections by caseIndex and renders
 * it for the stored LsdkSettingsViewModel. invoke casts its first argument to Composer and its
 * second to Number, then calls renderContent. renderContent passes the view model, the composer
 * and updateChangedFlags(changedFlags or 1) to the chosen composable.
 */
package com.raltevo.android.vhbuildertools.settingsactions

import com.raltevo.android.vhbuildertools.nb.ComposeUtils
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.pairing.Components
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.screens.ParcelReader
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel
import com.raltevo.android.vhbuildertools.o0.*

class SettingsComposableContent(
    val viewModel: LsdkSettingsViewModel,
    val changedFlags: Int,
    val caseIndex: Int,
) : Function2<Any?, Any?, Unit> {
    // A second argument that is not a Number throws ClassCastException before anything renders.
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
        // Indices 0 to 3 map in order to SettingsContent, HybridSettingsScreen, SettingsSection
        // and tripDetectionSection, and any other value, such as 4 or -1, renders
        // ParcelReader.SettingsScreen; with changedFlags 6, the flags passed on are
        // updateChangedFlags(7).
        when (caseIndex) {
            0 ->
                ComposeHelpers
                    .SettingsContent(viewModel, composer, ComposeUtils.updateChangedFlags(changedFlags or 0x1))
            1 ->
                BatteryOnboardingComposables
                    .HybridSettingsScreen(viewModel, composer, ComposeUtils.updateChangedFlags(changedFlags or 0x1))
            2 ->
                Components
                    .SettingsSection(viewModel, composer, ComposeUtils.updateChangedFlags(changedFlags or 0x1))
            3 ->
                BatteryOnboardingComposables
                    .tripDetectionSection(viewModel, composer, ComposeUtils.updateChangedFlags(changedFlags or 0x1))
            else ->
                ParcelReader
                    .SettingsScreen(viewModel, composer, ComposeUtils.updateChangedFlags(changedFlags or 0x1))
        }
    }
}
