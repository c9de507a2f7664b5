/*
 * Connects app lifecycle events to the SDK as the APP_LIFECYCLE feature manager under the LSDK
 * lifecycle, and it needs no permissions. onStart runs RegisterLifecycleObserverCoroutine with
 * this manager inside scope's context, and onStop does the same with
 * UnregisterLifecycleObserverCoroutine. Each of them logs any Exception to the repository under
 * its own status key instead of throwing it. Each event delivered to onStateChanged launches a
 * ReportLifecycleEventCoroutine on the given dispatcher and returns without waiting for it.
 */
package com.raltevo.android.vhbuildertools.ph

import android.content.Context
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.lifecycletasks.RegisterLifecycleObserverCoroutine
import com.raltevo.android.vhbuildertools.lifecycletasks.ReportLifecycleEventCoroutine
import com.raltevo.android.vhbuildertools.lifecycletasks.UnregisterLifecycleObserverCoroutine
import com.raltevo.android.vhbuildertools.sync.BaseLsdkManager
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.ManagerLifecycle

class AppLifecycleManager(
        logger: SdkLogger,
        private val scope: CoroutineScope,
        val repository: LsdkDataRepository,
        context: Context,
        private val dispatcher: CoroutineDispatcher
) : BaseLsdkManager(context, repository, logger), LifecycleEventObserver {

    override val lifecycle: ManagerLifecycle = ManagerLifecycle.LSDK
    override val feature: LsdkFeature = LsdkFeature.APP_LIFECYCLE
    override val requiredPermissions: Set<String> = emptySet()

    /**
     * Runs RegisterLifecycleObserverCoroutine for this manager on scope's coroutine
     * context. An Exception is logged under its own status key instead of reaching the caller.
     */
    override suspend fun onStart() {
        try {
            // withContext runs the task with scope's Job and dispatcher, yet onStart still
            // suspends until that task finishes.
            withContext(scope.coroutineContext) {
                RegisterLifecycleObserverCoroutine(this@AppLifecycleManager).run()
            }

        } catch (e: Exception) {
            repository.logLsdkStatus("app_lifecycle_manager_start_failed", e)
        }
    }

    override suspend fun onStop() {
        try {
            withContext(scope.coroutineContext) {
                UnregisterLifecycleObserverCoroutine(this@AppLifecycleManager).run()
            }

        } catch (e: Exception) {
            repository.logLsdkStatus("app_lifecycle_manager_stop_failed", e)
        }
    }

    /**
     * Each event starts its own coroutine, so two close events may be reported at the same time,
     * and nothing here fixes the order of their reports.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Event) {
        scope.launch(dispatcher) {
            ReportLifecycleEventCoroutine(this@AppLifecycleManager, event).run()
        }
    }
}
