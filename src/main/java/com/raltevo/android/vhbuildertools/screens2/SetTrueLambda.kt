/*
 * Suspending function that ignores its scope argument and sets the constructor-given state's value
 * to true.
 */
package com.raltevo.android.vhbuildertools.screens2

import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.o0.h1

class SetTrueLambda(private val state: h1<Boolean>) : suspend (i0) -> Unit {
    override suspend fun invoke(scope: i0) {
        state.value = true
    }
}
