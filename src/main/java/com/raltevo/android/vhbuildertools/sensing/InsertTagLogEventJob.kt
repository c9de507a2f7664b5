/*
 * Forwards a named event and its data to the client's custom tag log. Sensitive events skip the
 * local debug line but are still forwarded.
 */
package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.logging.Logger2
import eu.obvavik.lsdk.api.experimental.experimentalApis

class InsertTagLogEventJob(
    private val isSensitive: Boolean,
    private val eventName: String,
    private val eventData: String,
    private val client: DgTagController
) {
    suspend fun insertTagLogEvent() {
        if (!isSensitive) Logger2.AppLogger.debug("${eventName}: ${eventData}")
        client.sensing.experimentalApis().events().insertCustomTagLogEvent(eventName, eventData)
    }
}
