/*
 * Does nothing when invoked; INSTANCE is one shared object exposed as a static field.
 */
package com.raltevo.android.vhbuildertools.devices

class NoOpAction : Function0<Unit> {
    // Intentionally does nothing.
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpAction()
    }
}
