/* Compose foundation's PaddingValues (the padding a Scaffold hands its content) under the release build's shrunk name lambdas2.x0. */
package com.raltevo.android.vhbuildertools.lambdas2

typealias x0 = androidx.compose.foundation.layout.PaddingValues
