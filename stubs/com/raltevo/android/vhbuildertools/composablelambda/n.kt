/* Compose runtime's ComposableLambda (a layout's content or modifier materializer, androidx.compose.ui.layout.a.l) under the release build's shrunk name composablelambda.n. */
package com.raltevo.android.vhbuildertools.composablelambda

typealias n = androidx.compose.runtime.internal.ComposableLambda
