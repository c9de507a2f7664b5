/* Jetpack Navigation's NavController.navigateUp() under the release build's shrunk member name o: the no-argument Boolean member that follows popBackStack() (n) in the controller. */
package com.raltevo.android.vhbuildertools.lambdas3

fun androidx.navigation.NavController.o(): Boolean = navigateUp()
