/*
 * Steps the release build outlined from inlined Layouts, under the holder name a later renaming pass gave them:
 * applying the composite key hash to the node (keys.CompositeKeys' updateKey) and closing a Box's four groups (its
 * content, the node, the Layout and the Box) in the order compiled code opened them.
 */
package com.raltevo.android.vhbuildertools.outlines

import androidx.compose.runtime.Composer
import com.raltevo.android.vhbuildertools.keys.CompositeKeys
import com.raltevo.android.vhbuildertools.o0.end

object ComposeOutlines {
    @JvmStatic
    fun applyCompositeKeyHash(key: Int, composer: Composer, value: Int, block: Any) =
        CompositeKeys.updateKey(key, composer, value, block)

    @JvmStatic
    fun endGroups(composer: Composer, contentIsNode: Boolean, nodeIsNode: Boolean, layoutIsNode: Boolean, boxIsNode: Boolean) {
        composer.end(contentIsNode)
        composer.end(nodeIsNode)
        composer.end(layoutIsNode)
        composer.end(boxIsNode)
    }
}
