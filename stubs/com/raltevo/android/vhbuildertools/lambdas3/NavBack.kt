/* Jetpack Navigation's NavController.popBackStack() under the release build's shrunk member name n. */
package com.raltevo.android.vhbuildertools.lambdas3

fun androidx.navigation.NavController.n(): Boolean = popBackStack()
