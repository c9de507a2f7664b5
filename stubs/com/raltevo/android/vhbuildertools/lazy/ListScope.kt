/*
 * Compose foundation's LazyListScope and LazyItemScope under the names a later renaming pass gave them;
 * ListScopes.item is LazyListScope.item as compiled code calls it, with a composable lambda instance.
 */
package com.raltevo.android.vhbuildertools.lazy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope

typealias ListScope = LazyListScope
typealias ItemScope = LazyItemScope

object ListScopes {
    @JvmStatic
    fun item(scope: LazyListScope, content: Any) = scope.item(content = composable(content))

    /** A composable lambda instance reports arity 2 (its first interface), so the cast leaves the arity unchecked. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> composable(content: Any): T = content as T
}
