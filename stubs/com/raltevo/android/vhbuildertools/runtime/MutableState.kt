/* Compose runtime's MutableState under a name the release build's renaming gave it. */
package com.raltevo.android.vhbuildertools.runtime

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
