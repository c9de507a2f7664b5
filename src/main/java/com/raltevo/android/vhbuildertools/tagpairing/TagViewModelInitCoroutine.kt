/*
 * Prepares a TagViewModel for pairing: it sets the repository's connection state to NoOpState and
 * its ready state to ReadyState, resets the model, and only then launches tagDiscoveryJob.
 */
package com.raltevo.android.vhbuildertools.tagpairing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.raltevo.android.vhbuildertools.coroutines.tagDiscoveryJob
import com.raltevo.android.vhbuildertools.connectionstate.NoOpState
import com.raltevo.android.vhbuildertools.connectionstate.ReadyState
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel

class TagViewModelInitCoroutine(
    val model: TagViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val noOp = NoOpState
        val state = model.pairingRepository
        state.connectionState.value = noOp
        val ready = ReadyState
        state.readyState.value = ready
        model.resetState()
        // The job is launched in the view model's own scope rather than the scope passed in, so
        // its lifetime follows the view model.
        model.viewModelScope.launch { tagDiscoveryJob(model) }
    }
}
