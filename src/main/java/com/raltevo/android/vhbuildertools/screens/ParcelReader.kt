package com.raltevo.android.vhbuildertools.screens

import com.raltevo.android.vhbuildertools.runtime.Composer
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel

/** The console's screens the release build merged under this name. */
object ParcelReader {
    /** The SDK settings (route sampleApp/settings): settingsactions/SettingsScreens.kt. */
    @JvmStatic
    fun SettingsScreen(viewModel: LsdkSettingsViewModel, composer: Composer?, changed: Int) =
        com.raltevo.android.vhbuildertools.settingsactions.SettingsScreen(viewModel, composer, changed)
}
