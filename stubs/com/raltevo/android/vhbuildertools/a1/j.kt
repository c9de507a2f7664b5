/*
 * Compose UI's Modifier under the release build's shrunk names: a1.m is Modifier, a1.l
 * Modifier.Node, a1.j.b the empty Modifier; `d` is Modifier.then. Callers import a1.*.
 */
package com.raltevo.android.vhbuildertools.a1

import androidx.compose.ui.Modifier

typealias m = Modifier
typealias l = Modifier.Node

object j {
    @JvmField val b: Modifier = Modifier
}

fun Modifier.d(other: Modifier): Modifier = then(other)
