/* Compose foundation's Arrangement.Vertical under the release build's shrunk name y.f. */
package com.raltevo.android.vhbuildertools.y

typealias f = androidx.compose.foundation.layout.Arrangement.Vertical
