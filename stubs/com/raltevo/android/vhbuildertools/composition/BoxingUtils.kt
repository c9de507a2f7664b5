/* The Kotlin standard library's boxing of a primitive for a generic return (kotlin.coroutines.jvm.internal.boxBoolean, internal to the library) under the name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.composition

object BoxingUtils {
    @JvmStatic
    fun box(value: Boolean): Any = value
}
