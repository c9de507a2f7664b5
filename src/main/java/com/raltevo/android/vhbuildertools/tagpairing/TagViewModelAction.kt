/*
 * Click action on a TagViewModel. Variant 0 resets the model's state and then calls onDone at
 * once. Any other variant launches TagPairingCoroutine in viewModelScope and leaves onDone to that
 * coroutine.
 */
package com.raltevo.android.vhbuildertools.tagpairing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.raltevo.android.vhbuildertools.coroutines.TagPairingCoroutine
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel

class TagViewModelAction(
    val model: TagViewModel,
    val onDone: () -> Unit,
    val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                model.resetState()
                onDone.invoke()
            }
            else -> {
                model.viewModelScope.launch { TagPairingCoroutine(model, onDone).run() }
            }
        }
    }
}
