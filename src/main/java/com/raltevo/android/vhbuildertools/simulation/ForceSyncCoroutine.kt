/*
 * Asks the trip view model's sensing component to force a sync and tells the user the outcome
 * through a snackbar message, logging the cause of any failure.
 */
package com.raltevo.android.vhbuildertools.simulation

import android.content.Context
import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.material.showMessage
import com.raltevo.android.vhbuildertools.snackbar.ContentHolder
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel
import it.nornevel.tag.R

suspend fun forceSyncCoroutine(self: LsdkTripViewModel, snackbar: ContentHolder, context: Context) {
    try {
        when (val res = self.sensing.forceSync().result) {
            is LsdkResult.Error -> {
                Logger2.AppLogger.logException(IllegalStateException(res.exception))
                snackbar.showMessage(context.getString(R.string.sync_failure))

            }

            is LsdkResult.Success -> {
                snackbar.showMessage(context.getString(R.string.sync_completed))
            }
        }
    } catch (e: Exception) {
        // An exception thrown inside the try is logged and shown with the same failure message as
        // an Error result, and is not rethrown.
        Logger2.AppLogger.logException(e)
        snackbar.showMessage(context.getString(R.string.sync_failure))

    }
}
