/*
 * Each invoke returns what n0.H0 gives for false, and the object holds no fields.
 */
package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.config2.n0

object FalseProvider : () -> h1<Boolean> {
    override fun invoke() = n0.H0(false)
}
