/*
 * Builds a rescue request for a tag and runs it through runWithDefaultHandler with the view
 * model's location flow. The request uses the stored coordinates and the current time. It returns
 * silently when the tag id or either coordinate is missing.
 */
package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.network.model.rescue.BodyguardRequest
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel
import com.raltevo.android.vhbuildertools.common.b
import com.raltevo.android.vhbuildertools.result.runWithDefaultHandler

class RescueRequestCoroutine(
    private val viewModel: RescueViewModel,
    private val tagId: String?,
    private val tagSerialNumber: String?
) {
    suspend operator fun invoke() {
        // rescueStatus is cleared before any early return, so an aborted call still leaves it
        // null.
        viewModel.rescueStatus.value = null
        val id = tagId ?: return
        // selectedTagSerial is set even when a missing coordinate ends the call below.
        viewModel.selectedTagSerial = tagSerialNumber
        val lat = viewModel.storage.b<Double?>(viewModel.latitudeKey) ?: return
        val serial = tagSerialNumber
        val lon = viewModel.storage.b<Double?>(viewModel.longitudeKey) ?: return
        val timestamp = System.currentTimeMillis()
        // The Double coordinates are narrowed to Float. A null serial becomes an empty
        // phoneNumber. ts is epoch milliseconds.
        val request = BodyguardRequest(
            lat = lat.toFloat(),
            lon = lon.toFloat(),
            phoneNumber = serial.orEmpty(),
            ts = timestamp
        )
        runWithDefaultHandler(viewModel._locationFlow) {
            viewModel.requestRescue(id, request)
        }
    }
}
