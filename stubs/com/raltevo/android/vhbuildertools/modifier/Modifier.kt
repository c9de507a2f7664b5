/* Compose UI's Modifier under a name the release build's renaming gave it. */
package com.raltevo.android.vhbuildertools.modifier

typealias Modifier = androidx.compose.ui.Modifier
