/* Library short name: `lambdas3.k0` is Navigation's NavHostController (androidx.navigation). */
package com.raltevo.android.vhbuildertools.lambdas3

typealias k0 = androidx.navigation.NavHostController
