/*
 * Caches the first result of an initializer that takes an argument, using double-checked locking.
 * Once a value exists, the argument passed to later calls is ignored.
 */
package com.raltevo.android.vhbuildertools.p6

abstract class LazyValue<T, A>(initializer: (A) -> T) {
    @Volatile
    @JvmField
    var value: T? = null

    @JvmField
    var initializer: ((A) -> T)? = initializer

    fun getValue(arg: A): T {
        val v = value
        if (v != null) return v

        return synchronized(this) {
            val v2 = value
            if (v2 != null) {
                v2
            } else {
                val init = initializer!!
                val result = init(arg)
                value = result
                // Dropping the initializer releases whatever it captured.
                initializer = null
                result
            }
        }
    }
}
