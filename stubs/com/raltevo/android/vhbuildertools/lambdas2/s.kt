/* Compose foundation's BoxScope (the receiver of a Box's content) under the release build's shrunk name lambdas2.s. */
package com.raltevo.android.vhbuildertools.lambdas2

typealias s = androidx.compose.foundation.layout.BoxScope
