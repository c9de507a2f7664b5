/* Compose runtime's CompositionLocalMap (what Composer.o(), currentCompositionLocalMap, returns) under the release build's shrunk name o0.s1. */
package com.raltevo.android.vhbuildertools.o0

typealias s1 = androidx.compose.runtime.CompositionLocalMap
