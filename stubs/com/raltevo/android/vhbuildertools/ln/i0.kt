/* Short name of kotlinx.coroutines' CoroutineScope (`ln.i0`). */
package com.raltevo.android.vhbuildertools.ln

typealias i0 = kotlinx.coroutines.CoroutineScope
