/* Compose foundation's TargetedFlingBehavior (the pager's fling) under the name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.gestures

typealias FlingBehavior = androidx.compose.foundation.gestures.TargetedFlingBehavior
