/*
 * Records a whitelist-viewed event through sensing. An Exception thrown while logging is reported
 * through ErrorReporter and not rethrown.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel

suspend fun OnBoardingWhitelistLambda(model: OnBoardingViewModel) {
    try {
        model.sensing.insertTagLogEvent("custom_whitelist_viewed")
    } catch (ex: Exception) {
        ErrorReporter.report(ex, AppLogger)
    }
}
