/* Compose UI's empty Modifier (the companion) under the name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.ui3

object EmptyModifier {
    @JvmField val instance: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}
