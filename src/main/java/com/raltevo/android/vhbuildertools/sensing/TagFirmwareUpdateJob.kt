/*
 * Fetches a firmware update for one tag from the controller's remote source and passes a
 * successful result to the controller's DFU start. Errors and thrown exceptions both go to
 * reportError under the same key. A tag with no firmware version is skipped with only a warning.
 */
package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.dgtag.DgTagRemoteSource
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.tag.DgTagFirmwareUpdate
import it.oblaza.dgtagframework.model.DGTag
import kotlin.coroutines.cancellation.CancellationException

class TagFirmwareUpdateJob(val owner: DgTagController, val tag: DGTag) {
  suspend fun run() {
    try {
      val sn = tag.serial_number
      val fw = tag.fw_version
      if (fw == null) {
        timber.log.Timber.w("$sn retrieveAndUpdateTag: missing firmware version, skipping")
        return
      }
      // The cast throws if firmwareSource is another type, and the general catch below reports it.
      val source = owner.firmwareSource as DgTagRemoteSource
      // Any result that is neither Success nor Error is ignored.
      when (val res = source.fetchFirmwareUpdate(sn, fw)) {
        is LsdkResult.Success -> owner.startDGTagDFU(tag, res.value as DgTagFirmwareUpdate)
        is LsdkResult.Error -> owner.reportError("retrieveAndUpdateTag_error", IllegalStateException("getFirmwareUpdate call failed", res.exception))
        else -> {}
      }
    } catch (e: CancellationException) {
      // Cancellation is rethrown so the catch-all below does not swallow it and keep a cancelled
      // coroutine running.
      throw e
    } catch (e: Throwable) {
      owner.reportError("retrieveAndUpdateTag_error", IllegalStateException("firmware update job failed with exception: ${e.message}", e))
    }
  }
}
