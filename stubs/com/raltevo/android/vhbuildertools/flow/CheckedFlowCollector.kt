/*
 * Stands in for kotlinx.coroutines' SafeCollector (`flow.CheckedFlowCollector`), internal in the served
 * library: a plain holder of the context the flow is collected in, the one member the copy of its
 * context check (`flow.SafeCollectorChecker`) reads.
 */
package com.raltevo.android.vhbuildertools.flow

import kotlin.coroutines.CoroutineContext

class CheckedFlowCollector(val collectContext: CoroutineContext)
