/* Compose UI geometry's Offset under the package a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.geometry

typealias Offset = androidx.compose.ui.geometry.Offset

// callbacks.ActionLambda: an offset's x and y read as the companion's calls.
fun androidx.compose.ui.geometry.Offset.Companion.xOf(offset: Offset): Float = offset.x

fun androidx.compose.ui.geometry.Offset.Companion.yOf(offset: Offset): Float = offset.y

