package com.raltevo.android.vhbuildertools.dfu

import android.net.Uri
import com.raltevo.android.vhbuildertools.sensing.DfuDelegate
import eu.obvavik.lsdk.sampleapp.network.model.tag.DgTagFirmwareUpdate
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import it.oblaza.dgtagframework.model.DGTag
import java.io.File
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Flashes the downloaded firmware [file] onto [tag] through the tag SDK's DFU and suspends until
 * DfuDelegate sees the update completed (returns) or aborted or failed (throws). State changes are
 * logged as tag events; errors are reported.
 */
suspend fun startFirmwareUpdate(
    tag: DGTag,
    update: DgTagFirmwareUpdate,
    file: File,
    logEvent: (String, String?, Boolean) -> Any,
    reportError: (String, Exception) -> Unit,
) {
    suspendCancellableCoroutine<Unit> { continuation ->
        DGTagManager.startDFUForDgTag(
            tag, Uri.fromFile(file), update.version,
            update.correlationID.toLong(), update.alternateCorrelationID.toLong(),
            DfuDelegate(reportError, continuation) { event: String, details: String -> logEvent(event, details, false) }
        )
    }
}
