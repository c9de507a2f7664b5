package com.raltevo.android.vhbuildertools.settingsactions

import eu.obvavik.lsdk.api.models.LsdkLogMessageType
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel

// Each call passes a single setting; the others keep their default values.
class SettingsViewModelCallback(
    val viewModel: LsdkSettingsViewModel,
    val caseIndex: Int,
) : (Any?) -> Unit {
    /**
     * The cast depends on caseIndex: index 0 expects an LsdkLogMessageType, every other index a
     * Boolean, else ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 ->
                viewModel.saveSettings(syncLogLevelSelected = value as LsdkLogMessageType)
            1 ->
                handleValue(value as Boolean)
            else ->
                handleValue(value as Boolean)
        }
    }

    /**
     * Index 1 saves the debug-transition switch; any other index the inertial-manager one.
     */
    fun handleValue(value: Boolean) {
        when (caseIndex) {
            1 ->
                viewModel.saveSettings(debugTransitionSwitch = value)
            else ->
                viewModel.saveSettings(inertialManager = value)
        }
    }
}
