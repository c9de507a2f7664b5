/*
 * Compose UI's sentinel head of a modifier node chain under the name node.SentinelNode. The served ui
 * keeps its own head as a private anonymous node of NodeChain, so this is a plain Modifier.Node; its
 * `flags` are the node's aggregate child kind set, Kotlin-internal in the library and reached with the
 * compiler's visibility suppression (as v1/Owner.kt does).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.node

import androidx.compose.ui.Modifier

class SentinelNode : Modifier.Node() {
    /** The kinds of node found at or below this one; -1 on the head, so every kind's search passes it. */
    var flags: Int
        get() = (this as Modifier.Node).aggregateChildKindSet
        set(value) {
            // Through the base type: the compiler finds no override of the internal member on a subclass.
            (this as Modifier.Node).aggregateChildKindSet = value
        }
}
