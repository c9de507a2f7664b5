/*
 * Latches the error flag: once errorState or sourceState is true, errorState stays true, because
 * this never sets it back to false.
 */
package com.raltevo.android.vhbuildertools.textfield

import com.raltevo.android.vhbuildertools.TripTask.MutableState
import com.raltevo.android.vhbuildertools.TripTask.State2
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope

class MergeErrorStateLambda(
    private val errorState: MutableState<Boolean>,
    private val sourceState: State2<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        errorState.value = errorState.value || sourceState.value
    }
}
