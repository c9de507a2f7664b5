/* Kotlin's Function2 as the type of a layout node's setter (v1.h.i, SetCompositeKeyHash) under the release build's shrunk name k1.g0. */
package com.raltevo.android.vhbuildertools.k1

typealias g0 = Function2<*, *, *>
