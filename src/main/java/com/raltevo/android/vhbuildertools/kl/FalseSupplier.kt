/*
 * Zero-argument function returning n0.H0(false), shared through a single static INSTANCE.
 */
package com.raltevo.android.vhbuildertools.kl

import com.raltevo.android.vhbuildertools.config2.n0

class FalseSupplier : Function0<Any?> {
    override fun invoke(): Any? = n0.H0(false)

    companion object {
        @JvmField
        val INSTANCE = FalseSupplier()
    }
}
