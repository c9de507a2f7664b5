/* Compose runtime's composable lambdas under another shrunk name of config2.o4 (s remembered in the composition). */
package com.raltevo.android.vhbuildertools.v9

typealias o4 = com.raltevo.android.vhbuildertools.config2.o4
