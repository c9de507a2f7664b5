/* Compose animation-core's Transition.DeferredAnimation under the package layoutui.AlignedMeasurePolicy names. */
package com.raltevo.android.vhbuildertools.transition

typealias DeferredAnimation<T, V> = androidx.compose.animation.core.Transition<*>.DeferredAnimation<T, V>
