/* Short name of kotlinx.coroutines' CoroutineScope (`coroutines.CoroutineScope`, also `ln.i0`). */
package com.raltevo.android.vhbuildertools.coroutines

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
