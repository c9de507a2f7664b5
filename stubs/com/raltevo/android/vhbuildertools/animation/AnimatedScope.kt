/* Compose animation's AnimatedContentScope (a navigation destination's content scope) under the name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.animation

typealias AnimatedScope = androidx.compose.animation.AnimatedContentScope
