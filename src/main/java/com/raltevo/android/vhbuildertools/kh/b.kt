package com.raltevo.android.vhbuildertools.kh

import com.raltevo.android.vhbuildertools.d2.g0

/**
 * Callback that ignores the result it receives.
 */
object EmptyResultCallback : Function1<g0, Unit> {
    /**
     * Stateless singleton. Every g0 passed in is dropped and nothing comes back.
     */
    override fun invoke(result: g0) {}
}
