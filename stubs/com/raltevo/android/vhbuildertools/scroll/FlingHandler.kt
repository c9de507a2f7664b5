/* Compose foundation's FlingBehavior and ScrollScope under the names a later renaming pass gave them. */
package com.raltevo.android.vhbuildertools.scroll

typealias FlingHandler = androidx.compose.foundation.gestures.FlingBehavior
typealias ScrollHandle = androidx.compose.foundation.gestures.ScrollScope
