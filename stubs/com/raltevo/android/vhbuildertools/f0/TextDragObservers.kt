/*
 * Compose foundation's TextDragObserver (a text field's drag handler) under the release build's shrunk name f0.p1,
 * with the members f0.VoidCallback and f0.ActionCallback call: `c` onStart and `f` onDrag, each given the offset's
 * packed Long as compiled code passes it, `b` onStop and `a` onCancel (VoidCallback's case 0 is the drag's end, its
 * other case the cancel). Also the pointer change's consume (`a()`) and an Offset's packed form (`a`, f1.d's) as
 * ActionCallback reads them. The served foundation keeps the observer Kotlin-internal: the alias is internal to this
 * module and reached with the compiler's visibility suppression (as f0/TextFieldStates.kt does).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.f0

import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.raltevo.android.vhbuildertools.f1.offsetOf
import com.raltevo.android.vhbuildertools.f1.a as packedOffset

internal typealias p1 = TextDragObserver

internal fun TextDragObserver.a() = onCancel()

internal fun TextDragObserver.b() = onStop()

internal fun TextDragObserver.c(packed: Long) = onStart(offsetOf(packed))

internal fun TextDragObserver.f(packed: Long) = onDrag(offsetOf(packed))

fun PointerInputChange.a() = consume()

val Offset.a: Long
    get() = packedOffset
