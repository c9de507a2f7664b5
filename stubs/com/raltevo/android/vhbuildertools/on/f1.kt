/* kotlinx.coroutines' StateFlow under the release build's shrunk name on.f1 (the animation-scale flow lambda2.CollectFlowCoroutine collects). */
package com.raltevo.android.vhbuildertools.on

typealias f1<T> = kotlinx.coroutines.flow.StateFlow<T>
