/* Compose runtime's State under the name a later pass gave it (see o0/p.kt). */
package com.raltevo.android.vhbuildertools.runtime

typealias State<T> = androidx.compose.runtime.State<T>
