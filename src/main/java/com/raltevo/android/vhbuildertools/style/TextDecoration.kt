package com.raltevo.android.vhbuildertools.style

import androidx.compose.ui.text.style.TextDecoration as ComposeTextDecoration

/** The links' decoration. */
object TextDecoration {
    @JvmField val linkDecoration = ComposeTextDecoration.Underline
}
