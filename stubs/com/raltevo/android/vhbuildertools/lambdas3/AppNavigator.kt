/* Jetpack Navigation's NavController under the name a renaming pass gave it where a screen only navigates back with it. */
package com.raltevo.android.vhbuildertools.lambdas3

typealias AppNavigator = androidx.navigation.NavController
