/* Compose animation-core's Transition.Segment under the release build's shrunk name lambdas.p1 (held without its state type). */
package com.raltevo.android.vhbuildertools.lambdas

typealias p1 = androidx.compose.animation.core.Transition.Segment<*>
