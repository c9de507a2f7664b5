/*
 * Compose foundation's selection layout members (served foundation 1.7.6, Kotlin-internal) under the
 * names `pager.MultiFunction` calls them by.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE")

package com.raltevo.android.vhbuildertools.pager

import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionLayout

fun SelectionLayout.crossStatus(): CrossStatus = crossStatus

fun SelectableInfo.anchorFor(offset: Int): Selection.AnchorInfo = anchorForOffset(offset)

val SelectableInfo.rawStartOffset: Int get() = rawStartHandleOffset

val SelectableInfo.rawEndOffset: Int get() = rawEndHandleOffset
