/* Compose UI's empty Modifier (the Modifier companion) under the holder name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.ui3

object EmptyModifier {
    @JvmField val instance: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
    @JvmField val INSTANCE: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}
