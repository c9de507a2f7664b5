package com.raltevo.android.vhbuildertools.flow

import kotlin.coroutines.Continuation

/**
 * The console's combine step: mode 2 pairs the latest debug messages with the latest events, in
 * that order, as one state for the screen.
 */
class FlowTransformer(mode: Int, completion: Continuation<*>?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? = first to second
}
