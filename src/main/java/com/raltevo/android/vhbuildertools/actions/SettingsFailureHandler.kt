package com.raltevo.android.vhbuildertools.actions

import com.raltevo.android.vhbuildertools.sync.AnalyticsLogger
import com.raltevo.android.vhbuildertools.sync.LocationProvidersCheck
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher

/**
 * The location settings do not satisfy the collector's request: the enabled providers are recorded
 * (LocationProvidersCheck). [kind] is the release build's index of this handler.
 */
class SettingsFailureHandler(private val collector: AnalyticsLogger, private val kind: Int) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        CoroutineLauncher.launch(collector.coroutineScope) { LocationProvidersCheck(collector).run() }
    }
}
