/*
 * Compose's AndroidPathMeasure over a platform PathMeasure (`graphics.PathMeasureHolder`): the served class is
 * public but its constructor internal, reached with the suppression below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.graphics

import androidx.compose.ui.graphics.AndroidPathMeasure

fun PathMeasureHolder(measure: android.graphics.PathMeasure): androidx.compose.ui.graphics.PathMeasure = AndroidPathMeasure(measure)
