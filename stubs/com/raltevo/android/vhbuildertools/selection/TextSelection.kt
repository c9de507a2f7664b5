/*
 * Compose foundation's text-selection types (served foundation 1.7.6) under the release build's
 * names, for `pager.MultiFunction`'s selection adjustments. Selection and its anchors are public; the
 * layout, its cross status and the adjustments are Kotlin-internal, reached with the compiler's
 * visibility suppression as in zc/p.kt. SelectionAdjustment is the contract MultiFunction implements
 * under the member name it gives it; the boundary functions are the library's word and paragraph
 * adjustments, which snap a layout's selection to those boundaries.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE")

package com.raltevo.android.vhbuildertools.selection

typealias Selection = androidx.compose.foundation.text.selection.Selection
typealias SelectionAnchor = androidx.compose.foundation.text.selection.Selection.AnchorInfo
typealias SelectionLayout = androidx.compose.foundation.text.selection.SelectionLayout
/** Adjusts the selection a drag over [SelectionLayout] produces. */
interface SelectionAdjustment {
    fun resolveSegment(layout: SelectionLayout): Selection
}

object BoundaryFunctions {
    val word: androidx.compose.foundation.text.selection.SelectionAdjustment =
        androidx.compose.foundation.text.selection.SelectionAdjustment.Word
    val paragraph: androidx.compose.foundation.text.selection.SelectionAdjustment =
        androidx.compose.foundation.text.selection.SelectionAdjustment.Paragraph
}
