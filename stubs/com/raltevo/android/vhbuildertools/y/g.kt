/* Compose foundation's Arrangement.Horizontal under the release build's shrunk name y.g. */
package com.raltevo.android.vhbuildertools.y

typealias g = androidx.compose.foundation.layout.Arrangement.Horizontal
