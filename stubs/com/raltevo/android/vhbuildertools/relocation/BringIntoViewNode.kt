/*
 * Stands in for Compose foundation's BringIntoViewResponderNode (internal to the library) that
 * callbacks.ActionLambda's case 2 asks for the rectangle to bring into view: the responder it hands the
 * request to, and the rectangle in the requesting layout's coordinates.
 */
package com.raltevo.android.vhbuildertools.relocation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

class BringIntoViewNode(val responder: Any) {
    companion object {
        /** The rectangle the provider gives, else the whole layout; none once the layout is detached. */
        fun boundsInRoot(node: BringIntoViewNode, coordinates: LayoutCoordinates, boundsProvider: Function0<*>): Rect? =
            if (!coordinates.isAttached) null else boundsProvider() as Rect? ?: coordinates.size.toSize().toRect()
    }
}
