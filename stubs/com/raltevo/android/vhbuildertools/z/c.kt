/* Compose foundation's LazyItemScope (the scope of a lazy list item's content) under the release build's shrunk name z.c. */
package com.raltevo.android.vhbuildertools.z

typealias c = androidx.compose.foundation.lazy.LazyItemScope
