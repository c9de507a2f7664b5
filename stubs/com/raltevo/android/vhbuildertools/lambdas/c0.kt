/*
 * Compose animation-core's FiniteAnimationSpec under the release build's shrunk name lambdas.c0
 * (the callers hold it without its value type).
 */
package com.raltevo.android.vhbuildertools.lambdas

import androidx.compose.animation.core.FiniteAnimationSpec

typealias c0 = FiniteAnimationSpec<*>
