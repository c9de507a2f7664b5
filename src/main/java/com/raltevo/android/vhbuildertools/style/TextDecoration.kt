/*
 * Holds shared Compose text decorations as static fields, so Java callers read them without going
 * through an instance.
 */
package com.raltevo.android.vhbuildertools.style

import androidx.compose.ui.text.style.TextDecoration as ComposeTextDecoration

/** The links' decoration. */
object TextDecoration {
    /**
     * The same Underline value as underline.
     */
    @JvmField val linkDecoration = ComposeTextDecoration.Underline
    // htmltext: the HTML styles' decorations
    @JvmField val none = ComposeTextDecoration.None
    @JvmField val underline = ComposeTextDecoration.Underline
    @JvmField val lineThrough = ComposeTextDecoration.LineThrough
}
