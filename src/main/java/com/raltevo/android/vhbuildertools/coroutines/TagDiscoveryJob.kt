/*
 * Runs one tag discovery pass. After a half-second pause it sets scanActive, launches getSerials
 * separately in viewModelScope, and suspends until the continuation stored on the pairing
 * repository is resumed with a result. A success or error result clears scanActive, and an error
 * is also logged. A thrown exception instead sets a DISCOVERY_FAILED scanning state, is reported,
 * and is recorded as a tag log event.
 */
package com.raltevo.android.vhbuildertools.coroutines

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.connectionstate.DiscoveryError
import com.raltevo.android.vhbuildertools.connectionstate.TagErrorState
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import it.oblaza.dgtagframework.utilities.constant.TimeoutLength
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

suspend fun tagDiscoveryJob(model: TagViewModel) {
    try {
        delay(500)
        model.scanActive.value = true
        // getSerials runs in its own coroutine, so this job does not wait for it, and the try
        // below does not catch its failures.
        model.viewModelScope.launch { model.getSerials() }
        // resumed by the tag controller once discovery finishes
        val result = suspendCoroutine<LsdkResult<NoValue>> {
            // The continuation is stored before discovery starts, so a completion that arrives
            // quickly already has something to resume.
            model.pairingRepository.discoveryContinuation = it
            DGTagManager.startDGTagDiscovery(TimeoutLength.short)
        }
        if (result is LsdkResult.Success) {
            model.scanActive.value = false
        }
        if (result is LsdkResult.Error) {
            AppLogger.error(IllegalStateException(result.message, result.exception))
            model.scanActive.value = false
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any thrown failure other than cancellation sets the error state, reports it, logs a tag event and clears
        // discoveryState, so the flag set above never stays true here.
        model.pairingRepository.scanningState.value =
            TagErrorState(DiscoveryError.DISCOVERY_FAILED)
        ErrorReporter.report(e, AppLogger)
        model.sensingApi.experimentalApis().events()
            .insertCustomTagLogEvent("DISCOVERY_FAILED, cause: ${e.message}")
        model.scanActive.value = false
    }
}
