/* Navigation's NavBackStackEntry under the release build's shrunk name z4.l. */
package com.raltevo.android.vhbuildertools.z4

typealias l = androidx.navigation.NavBackStackEntry
