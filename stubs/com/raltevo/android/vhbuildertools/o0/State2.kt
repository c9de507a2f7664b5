/* Compose runtime's State under other names the release build's renaming gave it (see p.kt). */
package com.raltevo.android.vhbuildertools.o0

typealias State2<T> = androidx.compose.runtime.State<T>

/** Compose runtime's State as a bound property reference's receiver type (z.p). */
typealias h0 = androidx.compose.runtime.State<*>
