/*
 * The opening of an inlined Box under the holder name a later renaming pass gave it: the Box's group, its remembered
 * measure policy (foundation's rememberBoxMeasurePolicy, y.r.c) and the group of the Layout inside it.
 */
package com.raltevo.android.vhbuildertools.boxlayout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import com.raltevo.android.vhbuildertools.y.r

object BoxOutlines {
    @JvmStatic
    fun startBox(
        composer: Composer,
        boxKey: Int,
        alignment: Alignment,
        propagateMinConstraints: Boolean,
        layoutComposer: Composer,
        layoutKey: Int,
    ): MeasurePolicy {
        composer.startReplaceableGroup(boxKey)
        val measurePolicy = r.c(alignment, propagateMinConstraints, composer)
        layoutComposer.startReplaceableGroup(layoutKey)
        return measurePolicy
    }
}
