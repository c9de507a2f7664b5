/*
 * Compose foundation's LazyListScope and LazyItemScope under the names a later renaming pass gave them;
 * ListScopes.item is LazyListScope.item as compiled code calls it, with a composable lambda instance.
 */
package com.raltevo.android.vhbuildertools.lazy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

typealias ListScope = LazyListScope
typealias ItemScope = LazyItemScope

object ListScopes {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun item(scope: LazyListScope, content: Any) = scope.item(content = content as @Composable LazyItemScope.() -> Unit)
}
