/*
 * Each invoke returns what n0.H0 gives for null, typed as h1 of Any?, and the object holds no
 * fields.
 */
package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.config2.n0

object NullProvider : () -> h1<Any?> {
    override fun invoke() = n0.H0<Any?>(null)
}
