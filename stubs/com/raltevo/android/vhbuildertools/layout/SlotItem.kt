/* Compose UI's Measurable under the shrunk name callbacks.ActionLambda casts to, with its parent data as a call. */
package com.raltevo.android.vhbuildertools.layout

import androidx.compose.ui.layout.Measurable

typealias SlotItem = Measurable

fun Measurable.parentData(): Any? = parentData
