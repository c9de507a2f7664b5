/*
 * Compose foundation's ScrollState under the shrunk name the console's trip lambdas hold it by:
 * position() its current value, maxPosition its maximum as an int state read with c().
 */
package com.raltevo.android.vhbuildertools.trips

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.IntState

typealias ScrollModel = ScrollState

fun ScrollState.position(): Int = value

val ScrollState.maxPosition: IntState
    get() = object : IntState {
        override val intValue: Int get() = maxValue
    }

fun IntState.c(): Int = intValue
