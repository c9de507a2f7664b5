/* Compose UI's Alignment.Vertical (a pager's vertical alignment of its pages) under the name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.ui3

typealias Alignment = androidx.compose.ui.Alignment.Vertical
