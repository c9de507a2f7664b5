/* Compose runtime's State under another name a later renaming pass gave it (see p.kt). */
package com.raltevo.android.vhbuildertools.o0

typealias State2<T> = androidx.compose.runtime.State<T>
