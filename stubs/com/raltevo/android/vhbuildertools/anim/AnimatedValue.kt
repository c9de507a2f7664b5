/* Compose animation's Animatable under the shrunk name lambda.RouteLambda's cursor drawing casts to. */
package com.raltevo.android.vhbuildertools.anim

typealias AnimatedValue = androidx.compose.animation.core.Animatable<*, *>
