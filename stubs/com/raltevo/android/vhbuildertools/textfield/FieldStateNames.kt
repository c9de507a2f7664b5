/*
 * The names textfield.FieldStateCallback and textfield.FocusItemLambda give Compose UI's members: `IntSize.b` a size's
 * height, `E()` the parent layout's coordinates (LayoutCoordinates.parentLayoutCoordinates, which positionInParent
 * measures from), `Offset.d` an offset's y; `DisposableHandle.requestFocus` and `focus()` FocusRequester's requestFocus.
 */
package com.raltevo.android.vhbuildertools.textfield

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

fun IntSize.Companion.b(size: IntSize): Int = size.height

fun LayoutCoordinates.E(): LayoutCoordinates? = parentLayoutCoordinates

fun Offset.Companion.d(offset: Offset): Float = offset.y

fun FocusRequester.Companion.requestFocus(focusRequester: FocusRequester) = focusRequester.requestFocus()

fun FocusRequester.focus() = requestFocus()
