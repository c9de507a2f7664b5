/* Compose foundation's ScrollState scrolling under the shrunk holder name the callers use. */
package com.raltevo.android.vhbuildertools.scroll

import androidx.compose.foundation.ScrollState

object ScrollPosition {
    /** Scrolls [state] to [value] px with the default animation (ScrollState.animateScrollTo). */
    @JvmStatic
    suspend fun scrollTo(state: ScrollState, value: Int) = state.animateScrollTo(value)
}
