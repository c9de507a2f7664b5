/*
 * Jetpack Navigation's NavBackStackEntry.destination and NavDestination.navigatorName under the names
 * a later renaming pass gave them where callbacks read them.
 */
package com.raltevo.android.vhbuildertools.callbacks

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

val NavBackStackEntry.info: NavDestination get() = destination
val NavDestination.kind: String get() = navigatorName
