/* Compose UI's Modifier under a name the release build's renaming gave it; EMPTY is the empty Modifier (its companion). */
package com.raltevo.android.vhbuildertools.ui3

typealias Modifier = androidx.compose.ui.Modifier

val androidx.compose.ui.Modifier.Companion.EMPTY: androidx.compose.ui.Modifier get() = this
