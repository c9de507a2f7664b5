package com.raltevo.android.vhbuildertools.sensing

/**
 * Adapter con firma (String, String) -> Unit che delega a logEvent passando false come terzo argomento.
 */
internal class LogTagEventAdapter(private val receiver: DgTagController) : (String, String) -> Unit {
    override fun invoke(status: String, message: String) {
        // Every call through this adapter passes false, so callers cannot choose the third
        // argument.
        receiver.logEvent(status, message, false)
    }
}
