/*
 * Compose UI's ViewFactoryHolder (the holder AndroidView puts a View's layout node in) under the shrunk
 * name lambdas4.LayoutNodeViewHolder, with the constructor compiled code calls (the factory type-erased).
 * The library keeps the class and its Owner Kotlin-internal: reached with the compiler's visibility
 * suppression (as zc/p.kt does); `layoutNode` hands the holder's node on as the caller returns it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package com.raltevo.android.vhbuildertools.lambdas4

import android.content.Context
import android.view.View
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.viewinterop.ViewFactoryHolder

internal class LayoutNodeViewHolder(
    context: Context,
    factory: Any,
    parentContext: CompositionContext?,
    saveStateRegistry: SaveableStateRegistry?,
    compositeKeyHash: Int,
    owner: androidx.compose.ui.node.Owner,
) {
    val layoutNode: Any =
        ViewFactoryHolder(context, factory as (Context) -> View, parentContext, saveStateRegistry, compositeKeyHash, owner).layoutNode
}
