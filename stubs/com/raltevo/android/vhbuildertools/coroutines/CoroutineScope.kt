/* Short names of kotlinx.coroutines' CoroutineScope (`coroutines.CoroutineScope`, also `ln.i0`) and Job. */
package com.raltevo.android.vhbuildertools.coroutines

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias Job = kotlinx.coroutines.Job
