package com.raltevo.android.vhbuildertools.ym

import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.tagstatus.PairingContent

/**
 * The composable lambdas the tag setup's preview nests: [a] its content, drawn on a full-screen
 * surface by PairingContent 15; [b_3] that surface, drawn in the app's theme by PairingContent 16.
 */
object a {
    @JvmField val a = o4.t(PairingContent.STANDALONE_CONTENT, false, 1563117408)
    @JvmField val b_3 = o4.t(PairingContent.FULL_SCREEN_SURFACE, false, -720125853)
}
