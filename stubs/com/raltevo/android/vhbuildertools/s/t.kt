/* Compose animation's AnimatedContentScope (a navigation route content's scope) under the release build's shrunk name s.t. */
package com.raltevo.android.vhbuildertools.s

typealias t = androidx.compose.animation.AnimatedContentScope
