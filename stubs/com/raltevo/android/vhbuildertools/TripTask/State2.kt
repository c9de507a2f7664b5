/* Compose runtime's State and MutableState under other names a later renaming pass gave them. */
package com.raltevo.android.vhbuildertools.TripTask

typealias State2<T> = androidx.compose.runtime.State<T>
typealias MutableState2<T> = androidx.compose.runtime.MutableState<T>

/** Compose runtime's ProduceStateScope of the flag layoutui.StateCollectLambda produces. */
typealias StateProducerScope = androidx.compose.runtime.ProduceStateScope<Boolean>
