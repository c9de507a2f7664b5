/*
 * Compose UI's layout types under the names the merged lambda.MultiLambda uses: Placeable as
 * PlacedItem, Measurable as MeasurableItem, MeasureScope as MeasureContext. PlacementContext stands
 * in for the placement scope as the copy calls it, through static members (Placeable.PlacementScope
 * has no companion, and placing a Placeable is open only to a scope): it places through the scope of
 * the layout being placed, [defaultScope], and keeps the coordinates and pending look-ahead delegate of
 * that placement. RootPlacementContext stands in for the root's placement scope (internal in the
 * served library).
 */
package com.raltevo.android.vhbuildertools.layout

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable

typealias PlacedItem = Placeable
object PlacementContext {
    /** The placement scope of the layout being placed. */
    var defaultScope: Placeable.PlacementScope? = null

    /** The coordinates of the layout being placed, null until they are known. */
    var currentCoordinates: LayoutCoordinates? = null

    /** A look-ahead placement still to be brought up to date, if any. */
    var currentDelegate: PendingPlacement? = null

    fun placeAt(child: Placeable, x: Int, y: Int, zIndex: Float) = with(defaultScope!!) { child.place(x, y, zIndex) }

    fun placeRelativeAt(scope: PlacementContext, child: Placeable, x: Int, y: Int) =
        with(scope.defaultScope!!) { child.placeRelative(x, y) }

    fun placeRelativeOffsetAt(scope: PlacementContext, child: Placeable, x: Int, y: Int) =
        with(scope.defaultScope!!) { child.placeRelativeWithLayer(x, y) }

    /** placeWithLayer(x, y, zIndex 0, [layerBlock] or none); `defaults` is the callers' mask of left-out arguments. */
    fun placeWithLayerAt(scope: PlacementContext, child: Placeable, x: Int, y: Int, layerBlock: (GraphicsLayerScope.() -> Unit)?, @Suppress("UNUSED_PARAMETER") defaults: Int) =
        with(scope.defaultScope!!) { child.placeWithLayer(x, y, 0f, layerBlock ?: {}) }
}

/** A look-ahead placement brought up to date on demand. */
fun interface PendingPlacement {
    fun update()
}

class RootPlacementContext
