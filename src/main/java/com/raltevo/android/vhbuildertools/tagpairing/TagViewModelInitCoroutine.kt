package com.raltevo.android.vhbuildertools.tagpairing

import com.raltevo.android.vhbuildertools.lifecycle.ViewModelScopes
import com.raltevo.android.vhbuildertools.shared.SharedFunctions
import com.raltevo.android.vhbuildertools.support.TaskScope
import com.raltevo.android.vhbuildertools.coroutines.TagDiscoveryJob
import com.raltevo.android.vhbuildertools.connectionstate.NoOpState
import com.raltevo.android.vhbuildertools.connectionstate.ReadyState
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel

class TagViewModelInitCoroutine(
    val model: TagViewModel,
) : suspend (TaskScope) -> Unit {
    /**
     * Both statuses are posted before the refresh, then discovery starts in the model's own scope,
     * so it is not bound to the scope passed in.
     */
    override suspend fun invoke(scope: TaskScope) {
        val noOp = NoOpState
        val state = model.tagState
        state.pairingStatus.post(noOp)
        val ready = ReadyState
        state.discoveryStatus.post(ready)
        model.refreshTags()
        SharedFunctions.launch(
            ViewModelScopes.scopeOf(model),
            null,
            null,
            TagDiscoveryJob(model, null),
            3,
        )
    }
}
