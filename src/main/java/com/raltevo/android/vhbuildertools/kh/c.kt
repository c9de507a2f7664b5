package com.raltevo.android.vhbuildertools.kh

/**
 * Callback that ignores the error it receives.
 */
object EmptyErrorCallback : Function1<Throwable, Unit> {
    /**
     * Every Throwable sent here is swallowed. It is never rethrown or logged.
     */
    override fun invoke(error: Throwable) {}
}
