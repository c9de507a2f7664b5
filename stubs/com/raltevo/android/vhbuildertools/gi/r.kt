/* The animation spec the release build keeps under the shrunk name gi.r.h: Compose's default float tween. */
package com.raltevo.android.vhbuildertools.gi

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween

object r {
    @JvmField val h: FiniteAnimationSpec<Float> = tween()
}
