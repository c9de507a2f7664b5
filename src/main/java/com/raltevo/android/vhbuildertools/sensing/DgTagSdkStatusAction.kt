/*
 * Records a change in the tag SDK's status as a custom tag log event, using the delegate's
 * serializer to turn the status into the event payload. An exception from serializing or inserting
 * is reported and swallowed, so run never throws.
 */
package com.raltevo.android.vhbuildertools.sensing

import eu.obvavik.lsdk.api.experimental.experimentalApis
import it.oblaza.dgtagframework.utilities.constant.DGTagSdkStatus
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.yo.AppLogger

class DgTagSdkStatusAction(
    private val service: TagSdkDelegate,
    private val sdkStatus: DGTagSdkStatus
) {
    /**
     * Logs the tag SDK status change as a custom tag log event.
     */
    suspend fun run() {
        try {
            service.sensing.experimentalApis().events().insertCustomTagLogEvent("onDgTagSdkStatusChanged",
                service.serializer.serialize(this.sdkStatus)
            )
        } catch (ex: Exception) {
            ErrorReporter.reportError("onDgTagSdkStatusChanged catched", ex, AppLogger)
        }
    }
}
