/* Library short names: `coroutines.CoroutineScope` and `coroutines.Job` are kotlinx.coroutines'. */
package com.raltevo.android.vhbuildertools.coroutines

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias Job = kotlinx.coroutines.Job
