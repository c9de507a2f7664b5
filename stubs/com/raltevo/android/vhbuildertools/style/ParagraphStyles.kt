/*
 * Compose UI text styles under the package a later renaming pass put them in: BaselineShift,
 * TextGeometricTransform, and TextIndent built from packed text units, as compiled code holds them
 * (TextUnit's constructor from its packed value is Kotlin-internal in the served ui-unit, reached with
 * the compiler's visibility suppression, as p2/UnitPacking.kt does).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.style

import androidx.compose.ui.unit.TextUnit

/** The indent of a paragraph's first line and of its other lines, each a packed text unit. */
fun TextIndent(firstLine: Long, restLine: Long): androidx.compose.ui.text.style.TextIndent =
    androidx.compose.ui.text.style.TextIndent(TextUnit(firstLine), TextUnit(restLine))
