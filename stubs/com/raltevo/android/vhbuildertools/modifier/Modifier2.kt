/* Compose UI's Modifier under a name the release build's renaming gave it. */
package com.raltevo.android.vhbuildertools.modifier

typealias Modifier2 = androidx.compose.ui.Modifier
