/* Compose UI's Modifier under a name the release build's renaming gave it. */
package com.raltevo.android.vhbuildertools.ui3

typealias Modifier = androidx.compose.ui.Modifier
