/*
 * Writes one custom tag log event named didConnectionErrorFor. Its payload is the constructor's
 * TagInfo, serialized by the delegate's serializer, and a single run call does the whole job.
 */
package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.logging.AppLogger
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.TagInfo

/** Logs the `didConnectionErrorFor` tag lifecycle event. */
internal class ConnectionErrorEventLogger(
    private val tagManager: TagSdkDelegate,
    private val tagInfo: TagInfo,
) {
    suspend fun run() {
        try {
            tagManager.sensing.experimentalApis()
                .events()
                .insertCustomTagLogEvent(
                    "didConnectionErrorFor",
                    tagManager.serializer.serialize(tagInfo),
                )
        } catch (exception: Exception) {
            // An Exception from serialization or from the SDK call is reported here instead of
            // reaching the caller of run.
            ErrorReporter.report("didConnectionErrorFor catched", exception, AppLogger)
        }
    }
}
