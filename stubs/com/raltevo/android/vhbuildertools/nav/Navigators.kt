/* Jetpack Navigation's navigator classes under the package a later renaming pass put them in. */
package com.raltevo.android.vhbuildertools.nav

typealias Navigator<D> = androidx.navigation.Navigator<D>
typealias NavigatorName = androidx.navigation.Navigator.Name
typealias GraphNavigator = androidx.navigation.NavGraphNavigator
