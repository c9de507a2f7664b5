/*
 * Reloads the view model's settings; if that throws any Exception, it reports the error and clears
 * the loading flag instead of rethrowing.
 */
package com.raltevo.android.vhbuildertools.simulation

import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel

class ResetSettingsLambda(private val viewModel: LsdkSettingsViewModel) {
    suspend operator fun invoke() {
        try {
            viewModel.loadSettings()
        } catch (e: Exception) {
            ErrorReporter.report(e, Logger2.AppLogger)
            // Cleared only on failure; a successful load leaves loading untouched here.
            viewModel.loading.value = false
        }
    }
}
