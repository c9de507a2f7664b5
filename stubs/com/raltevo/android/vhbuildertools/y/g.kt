/* Compose foundation's Arrangement.HorizontalOrVertical under the release build's shrunk name y.g (the type of y.k.e, Center, the one value callers hold in it). */
package com.raltevo.android.vhbuildertools.y

typealias g = androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical
