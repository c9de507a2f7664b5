/* Compose runtime's State and MutableState under the names a later pass gave them (see o0/p.kt). */
package com.raltevo.android.vhbuildertools.runtime

typealias State<T> = androidx.compose.runtime.State<T>
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
