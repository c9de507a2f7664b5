/* Compose UI's NestedScrollConnection under a package a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.nestedscroll

typealias NestedScrollConnection = androidx.compose.ui.input.nestedscroll.NestedScrollConnection
