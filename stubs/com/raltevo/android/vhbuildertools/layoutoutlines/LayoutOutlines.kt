/*
 * The outlined layout step (x8.a's `e`) under the holder name a later renaming pass gave it: runs a layout's
 * materialized modifier for the node being composed, then opens its content group.
 */
package com.raltevo.android.vhbuildertools.layoutoutlines

import androidx.compose.runtime.Composer
import com.raltevo.android.vhbuildertools.x8.a

object LayoutOutlines {
    @JvmStatic
    fun startMaterializedContent(nodeComposer: Composer, materialized: Function3<*, *, *, *>, composer: Composer, changed: Int, key: Int) =
        a.e(nodeComposer, materialized, composer, changed, key)
}
