/*
 * A coroutine body that reads source.tripsResult once. An error shows its message through
 * host.showMessage, a success stores the size of its list in countState, and a null result changes
 * nothing.
 */
package com.raltevo.android.vhbuildertools.screen

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.material.ContentHolder
import com.raltevo.android.vhbuildertools.material.showMessage
import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.transition.UITripsState
import eu.obvavik.lsdk.api.LsdkResult

class ResultCountUpdater(
    val source: UITripsState,
    val host: ContentHolder,
    val countState: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = source.tripsResult) {
            is LsdkResult.Error -> host.showMessage(result.message)
            is LsdkResult.Success -> countState.value = (result.value as List<*>).size
            null -> {}
        }
    }
}
