/*
 * navigation-compose's DialogNavigator under the release build's shrunk name z4.o; `d(entry)` is its dismiss,
 * Kotlin-internal in the served 2.8.5 and reached with the compiler's visibility suppression (as zc/p.kt does).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.z4

import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator

typealias o = DialogNavigator

fun DialogNavigator.d(entry: NavBackStackEntry) = dismiss(entry)
