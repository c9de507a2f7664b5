/* Compose runtime's MutableState, of any value, under the name a renaming pass gave it. */
package com.raltevo.android.vhbuildertools.runtime

typealias WritableState = androidx.compose.runtime.MutableState<*>
