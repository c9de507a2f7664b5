/* Kotlin's Function0 as the type of a layout node's constructor (v1.h.b) under the release build's shrunk name x0.j. */
package com.raltevo.android.vhbuildertools.x0

typealias j = Function0<*>
