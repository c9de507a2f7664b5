/* Compose runtime's CompositionLocal under the release build's shrunk name o0.o3 (read with o0's `l`). */
package com.raltevo.android.vhbuildertools.o0

typealias o3 = androidx.compose.runtime.CompositionLocal<*>
