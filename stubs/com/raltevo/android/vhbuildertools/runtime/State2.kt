/* Compose runtime's State and MutableState under other names a later renaming pass gave them. */
package com.raltevo.android.vhbuildertools.runtime

typealias State2<T> = androidx.compose.runtime.State<T>
typealias MutableValue<T> = androidx.compose.runtime.MutableState<T>
