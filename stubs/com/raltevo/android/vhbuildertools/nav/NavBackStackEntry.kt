/* Jetpack Navigation's back-stack entry under the package a later renaming pass put it in. */
package com.raltevo.android.vhbuildertools.nav

typealias NavBackStackEntry = androidx.navigation.NavBackStackEntry
