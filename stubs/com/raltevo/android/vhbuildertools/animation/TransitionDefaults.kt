/* Compose animation's EnterTransition under the shrunk name lambda.RouteLambda reads its default (None) from. */
package com.raltevo.android.vhbuildertools.animation

import androidx.compose.animation.EnterTransition

typealias TransitionDefaults = EnterTransition
