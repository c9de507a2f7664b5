/* Compose animation's AnimatedContentScope (a navigation destination's content scope) under the release build's shrunk name layoutui.t and the name LayoutScope. */
package com.raltevo.android.vhbuildertools.layoutui

typealias t = androidx.compose.animation.AnimatedContentScope
typealias LayoutScope = androidx.compose.animation.AnimatedContentScope
