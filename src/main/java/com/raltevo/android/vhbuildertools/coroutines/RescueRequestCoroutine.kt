package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.network.model.rescue.BodyguardRequest
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel
import com.raltevo.android.vhbuildertools.result.runWithDefaultHandler

class RescueRequestCoroutine(
    private val viewModel: RescueViewModel,
    private val tagId: String?,
    private val tagSerialNumber: String?
) {
    suspend operator fun invoke() {
        // Cleared before any early return, so an aborted request leaves the state null.
        viewModel.requestState.value = null
        // Without a tag id, latitude or longitude, nothing is sent.
        val id = tagId ?: return
        viewModel.selectedTagSerial = tagSerialNumber
        val lat = viewModel.locationReporter.b<Double?>(viewModel.latKey) ?: return
        val serial = tagSerialNumber
        val lon = viewModel.locationReporter.b<Double?>(viewModel.lonKey) ?: return
        val timestamp = System.currentTimeMillis()
        val request = BodyguardRequest(
            latitude = lat.toFloat(),
            longitude = lon.toFloat(),
            serialNumber = serial,
            timeMs = timestamp
        )
        runWithDefaultHandler(
            viewModel.repository,
            RequestRescue(viewModel, id, request)
        )
    }
}
