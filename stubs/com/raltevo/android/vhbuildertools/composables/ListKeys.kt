/*
 * Stand in for Compose foundation's lazy-layout key map over the nearest range (internal to the
 * library), which callbacks.ActionLambda's case 0 builds: RangeState is the range's State (the served
 * LazyLayoutNearestRangeState is a State<IntRange>), ContentMeasure the map built for that range of the
 * list's content.
 */
package com.raltevo.android.vhbuildertools.composables

import androidx.compose.runtime.State
import com.raltevo.android.vhbuildertools.callbacks.ListContent

typealias RangeState = State<IntRange>

/** The key map of a list's [content] over [range], the items near the visible ones (the copy only builds it). */
class ContentMeasure(val range: IntRange, val content: ListContent)
