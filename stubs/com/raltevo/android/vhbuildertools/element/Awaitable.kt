/* Compose UI's Modifier.Element under the shrunk name element.Awaitable (the node chain's helpers in androidx.compose.ui.node.b). */
package com.raltevo.android.vhbuildertools.element

typealias Awaitable = androidx.compose.ui.Modifier.Element
