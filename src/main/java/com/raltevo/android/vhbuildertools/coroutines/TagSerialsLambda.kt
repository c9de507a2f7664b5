package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.core.TaggedLambda
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.reporting.reportError
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager

private suspend fun TagViewModel.tagSerialsLambda() {
    try {
        val serials = DGTagManager.getDGTagList().map { it.serial_number }
        // Collecting never returns; only an exception ends it
        anomalyState.collect(TaggedLambda(6, this, serials))
    } catch (e: Exception) {
        // Any failure, including reading the tag list, ends collection and is only reported.
        reportError(e, AppLogger)
    }
}
