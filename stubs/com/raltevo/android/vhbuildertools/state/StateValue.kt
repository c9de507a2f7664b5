/* Compose runtime's MutableState (the remembered holder of a load's result, content.ContentLoadJob) under the name state.StateValue. */
package com.raltevo.android.vhbuildertools.state

typealias StateValue<T> = androidx.compose.runtime.MutableState<T>
