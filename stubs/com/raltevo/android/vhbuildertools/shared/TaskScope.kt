/* kotlinx.coroutines' CoroutineScope under the shrunk name a later renaming pass gave it here. */
package com.raltevo.android.vhbuildertools.shared

typealias TaskScope = kotlinx.coroutines.CoroutineScope
