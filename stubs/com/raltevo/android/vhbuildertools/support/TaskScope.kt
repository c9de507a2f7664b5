/* kotlinx.coroutines' CoroutineScope under the name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.support

typealias TaskScope = kotlinx.coroutines.CoroutineScope
