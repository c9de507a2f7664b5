package com.raltevo.android.vhbuildertools.callbacks

import com.google.android.gms.tasks.OnSuccessListener
import com.raltevo.android.vhbuildertools.sync.AnalyticsLogger
import com.raltevo.android.vhbuildertools.sync.ReschedulerLambda
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher

/**
 * The location settings satisfy the collector's request: it records whether location is on
 * (ReschedulerLambda). [kind] is the release build's index of this listener.
 */
class SettingsSuccessListener(private val collector: AnalyticsLogger, private val kind: Int) :
    OnSuccessListener<Any?> {
    override fun onSuccess(response: Any?) {
        CoroutineLauncher.launch(collector.coroutineScope) { ReschedulerLambda(collector).run() }
    }
}
