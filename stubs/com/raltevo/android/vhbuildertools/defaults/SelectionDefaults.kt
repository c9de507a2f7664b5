/*
 * The adjustment `pager.MultiFunction`'s word-accelerated mode falls back to when there is no previous
 * selection: Compose foundation's word adjustment (served foundation 1.7.6, Kotlin-internal).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE")

package com.raltevo.android.vhbuildertools.defaults

import com.raltevo.android.vhbuildertools.selection.Selection
import com.raltevo.android.vhbuildertools.selection.SelectionAdjustment
import com.raltevo.android.vhbuildertools.selection.SelectionLayout

object SelectionDefaults {
    val fallbackAdjustment: SelectionAdjustment = object : SelectionAdjustment {
        override fun resolveSegment(layout: SelectionLayout): Selection =
            androidx.compose.foundation.text.selection.SelectionAdjustment.Word.adjust(layout)
    }
}
