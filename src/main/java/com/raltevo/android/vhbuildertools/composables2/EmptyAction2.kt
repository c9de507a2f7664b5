/*
 * A zero-argument action whose invoke has no effect; INSTANCE offers one shared object.
 */
package com.raltevo.android.vhbuildertools.composables2

import kotlin.jvm.internal.Lambda

class EmptyAction2 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Does nothing.
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyAction2()
    }
}
