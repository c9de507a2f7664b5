package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.gn.ErrorReporter
import com.raltevo.android.vhbuildertools.yo.AppLogger
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagCalibrationExtra
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel

suspend fun TagViewModel.launchCalibrationTag(tagId: String) {
    // Any Exception from calibrateTag stops here. It is reported and then recorded as a tag log
    // event.
    try {
        calibrateTag(tagId)
    } catch (e: Exception) {
        ErrorReporter.reportException("Calibration Tag Error launch", e, AppLogger)
        // errorMessage is null when the exception has no message.
        experimentalApis(repository).events().insertCustomTagLogEvent(
            "calibrate_on_first_pairing_launch_crashed",
            serializer.toJson(
                TagCalibrationExtra(
                    tagId = tagId,
                    errorMessage = e.message
                )
            )
        )
    }
}
