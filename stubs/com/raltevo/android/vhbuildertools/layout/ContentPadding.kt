/* Compose foundation's PaddingValues (the padding a Scaffold hands its content) under another name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.layout

typealias ContentPadding = androidx.compose.foundation.layout.PaddingValues
