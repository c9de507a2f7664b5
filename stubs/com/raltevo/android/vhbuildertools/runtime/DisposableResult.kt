/* Compose runtime's DisposableEffectResult and a State read for its value, under their shrunk names. */
package com.raltevo.android.vhbuildertools.runtime

typealias DisposableResult = androidx.compose.runtime.DisposableEffectResult
typealias ObservedState = androidx.compose.runtime.State<*>
