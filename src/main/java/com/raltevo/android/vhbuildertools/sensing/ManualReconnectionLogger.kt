/*
 * Logs a didManualReconnectionRequiredFor custom tag event for a DGTag. The delegate first builds
 * a TagInfo from the tag, and the serialized TagInfo becomes the event payload. Any thrown
 * exception is reported, not rethrown.
 */
package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.logging.AppLogger
import eu.obvavik.lsdk.api.experimental.experimentalApis
import it.oblaza.dgtagframework.model.DGTag

/** Logs the `didManualReconnectionRequiredFor` tag lifecycle event. */
internal class ManualReconnectionLogger(
    private val tagManager: TagSdkDelegate,
    private val tag: DGTag,
) {
    suspend fun run() {
        try {
            // The TagInfo is built inside the try, so a failure while building it is reported the
            // same way as an SDK failure.
            val tagInfo = tagManager.buildTagInfo(tag, null)
            tagManager.sensing.experimentalApis()
                .events()
                .insertCustomTagLogEvent(
                    "didManualReconnectionRequiredFor",
                    tagManager.serializer.serialize(tagInfo),
                )
        } catch (exception: Exception) {
            ErrorReporter.report("didManualReconnectionRequiredFor catched", exception, AppLogger)
        }
    }
}
