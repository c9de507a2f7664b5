/* Compose animation's easing curves under the holder name a later renaming pass gave them: the menu's enter easing (LinearOutSlowIn) and the standard one (FastOutSlowIn). */
package com.raltevo.android.vhbuildertools.transition

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing

object Easings {
    @JvmField val enterEasing: Easing = LinearOutSlowInEasing
    @JvmField val STANDARD: Easing = FastOutSlowInEasing
}
