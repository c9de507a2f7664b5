/* Jetpack Navigation's NavHostController (k0) and NavGraphBuilder (i0) under the release build's shrunk names. */
package com.raltevo.android.vhbuildertools.z4

typealias k0 = androidx.navigation.NavHostController
typealias i0 = androidx.navigation.NavGraphBuilder
