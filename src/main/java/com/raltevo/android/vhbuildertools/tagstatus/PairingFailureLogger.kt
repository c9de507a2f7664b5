package com.raltevo.android.vhbuildertools.tagstatus

import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.events.c
import com.raltevo.android.vhbuildertools.glassbox.b

/**
 * The scope is ignored, and the same fixed failure event with three fixed error fields is always
 * reported.
 */
class PairingFailureLogger : suspend (i0) -> Unit {
    override suspend operator fun invoke(scope: i0) {
        b.b(
            c(
                "event_name",
                mapOf(
                    "error_elements" to "tag non connesso",
                    "error_messages" to "abbinamento non riuscito",
                    "error_type" to "errore generico"
                )
            )
        )
    }
}
