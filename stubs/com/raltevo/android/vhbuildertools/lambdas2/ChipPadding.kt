/* Compose foundation's PaddingValues (the padding a Scaffold hands its content) under the name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.lambdas2

typealias ChipPadding = androidx.compose.foundation.layout.PaddingValues
