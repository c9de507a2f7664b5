/* Compose UI text's TextDecoration.None (Decoration.NONE) and the unspecified foreground style (UnspecifiedForeground.instance, TextForegroundStyle.Unspecified), as the merged lambda.MultiLambda names them. */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.style

import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextForegroundStyle

object Decoration {
    val NONE: TextDecoration = TextDecoration.None
}

object UnspecifiedForeground {
    internal val instance: TextForegroundStyle = TextForegroundStyle.Unspecified
}
