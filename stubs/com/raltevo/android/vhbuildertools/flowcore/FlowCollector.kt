/* kotlinx.coroutines' FlowCollector under the package name a later renaming pass gave it (`flowcore`). */
package com.raltevo.android.vhbuildertools.flowcore

typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
