package com.raltevo.android.tools

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.raltevo.android.tools.logging.MaskerLogger

/** Callers reach GlaMasker through its file class name, as the release build calls it. */
object GlaMaskerKt {

    /**
     * Shows [content] in a box whose semantics carry the "GlaMasker" key, so the plug-in's tree
     * tags the box MASK when [mask] is true and UNMASK otherwise, and the session-replay SDK hides
     * what it contains. Bit 0 of [defaults] leaves [modifier] as Modifier, bit 1 leaves [mask] true.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun GlaMasker(modifier: Modifier?, mask: Boolean, content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int) {
        val boxModifier = if (defaults and 1 != 0) Modifier else modifier ?: Modifier
        val masked = if (defaults and 2 != 0) true else mask
        val body: @Composable () -> Unit = {
            Box(boxModifier.semantics { set(MaskerLogger.logger, masked) }) {
                (content as (Composer, Int) -> Any?)(currentComposer, 0)
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
