/*
 * Runs onMatch only when the state holder's current value is a DismissEvent. The value is read
 * once per call, and any other event does nothing.
 */
package com.raltevo.android.vhbuildertools.pairing

import com.raltevo.android.vhbuildertools.runtime.State2
import com.raltevo.android.vhbuildertools.loginevent.DismissEvent
import com.raltevo.android.vhbuildertools.loginevent.LoginUiEvent

public final class ConditionalInvokeJob(public val onMatch: kotlin.Function0<kotlin.Unit>, public val stateHolder: State2<LoginUiEvent>) {
    public suspend operator fun invoke() {
        if (stateHolder.value is DismissEvent) {
            onMatch()
        }
    }
}
