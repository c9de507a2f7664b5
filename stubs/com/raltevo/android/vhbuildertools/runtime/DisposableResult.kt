/* Compose runtime's DisposableEffectResult and a State read for its value, under their shrunk names. */
package com.raltevo.android.vhbuildertools.runtime

typealias ObservedState = androidx.compose.runtime.State<*>
