/*
 * Compose UI's RenderVectorGroup under the release build's shrunk name n0.y: a vector group drawn
 * with its configs (bit 1 of defaults: none).
 */
package com.raltevo.android.vhbuildertools.config2

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.RenderVectorGroup
import androidx.compose.ui.graphics.vector.VectorConfig
import androidx.compose.ui.graphics.vector.VectorGroup

@Suppress("UNCHECKED_CAST")
fun n0.y(group: VectorGroup, configs: Map<*, *>?, composer: Composer, changed: Int, defaults: Int) {
    val body: @androidx.compose.runtime.Composable () -> Unit = {
        if (defaults and 2 != 0 || configs == null) RenderVectorGroup(group) else RenderVectorGroup(group, configs as Map<String, VectorConfig>)
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}
