/*
 * Compose foundation's selection-adjustment helpers (served foundation 1.7.6, Kotlin-internal or
 * private) under the release build's names, for `pager.MultiFunction`. adjustToBoundary runs the
 * library's boundary adjustment; ensureNotCollapsed is its ensureAtLeastOneChar. The library's
 * updateSelectionBoundary is private: updateAnchor moves the dragged anchor to the handle's raw
 * offset, character by character, without its word snapping.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE")

package com.raltevo.android.vhbuildertools.model

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.SelectionLayout
import androidx.compose.foundation.text.selection.ensureAtLeastOneChar

object SelectionHelpers {
    @JvmStatic fun adjustToBoundary(layout: SelectionLayout, boundary: SelectionAdjustment): Selection =
        boundary.adjust(layout)

    @JvmStatic fun updateAnchor(layout: SelectionLayout, info: SelectableInfo, anchor: Selection.AnchorInfo): Selection.AnchorInfo =
        info.anchorForOffset(if (layout.isStartHandle) info.rawStartHandleOffset else info.rawEndHandleOffset)

    @JvmStatic fun ensureNotCollapsed(selection: Selection, layout: SelectionLayout): Selection =
        selection.ensureAtLeastOneChar(layout)
}
