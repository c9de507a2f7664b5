/* Short name of kotlinx.coroutines' FlowCollector (`flow.FlowCollector`). */
package com.raltevo.android.vhbuildertools.flow

typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
