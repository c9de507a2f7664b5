/*
 * Records a process lifecycle event by passing its name to the manager's repository as an
 * APP_LIFECYCLE event with no extra data.
 */
package com.raltevo.android.vhbuildertools.lifecycletasks

import com.raltevo.android.vhbuildertools.ph.AppLifecycleManager
import androidx.lifecycle.Lifecycle.Event
import eu.obvavik.lsdk.api.models.LsdkFeature

internal class ReportLifecycleEventCoroutine(private val lifecycle: AppLifecycleManager, private val event: Event) {
    suspend fun run() {
        lifecycle.repository.createEvent(LsdkFeature.APP_LIFECYCLE, event.name, null)
    }
}
