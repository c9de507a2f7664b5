/* Jetpack Navigation's back-stack entry under a second name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.navigation

typealias BackStackEntry = androidx.navigation.NavBackStackEntry
