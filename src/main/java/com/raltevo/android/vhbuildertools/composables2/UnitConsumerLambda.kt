package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.transition.UIEvent
import kotlin.Unit
import kotlin.jvm.internal.Lambda

/**
 * Lambda that ignores the given UIEvent.
 */
object UnitConsumerLambda : Lambda<Unit>(1), Function1<UIEvent, Unit> {
    /**
     * Ignores every event; the arity 1 given to Lambda matches Function1.
     */
    override fun invoke(p1: UIEvent) {
        // No-op lambda
    }
}
