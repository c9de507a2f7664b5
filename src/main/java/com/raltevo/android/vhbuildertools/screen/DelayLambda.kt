/*
 * A suspend function that moves trigger to 1 through Trigger.moveTo when run in a coroutine; the
 * scope is not used.
 */
package com.raltevo.android.vhbuildertools.screen

import com.raltevo.android.vhbuildertools.callbacks.Trigger
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope

class DelayLambda(
    val trigger: Trigger,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Trigger.moveTo(trigger, 1)
    }
}
