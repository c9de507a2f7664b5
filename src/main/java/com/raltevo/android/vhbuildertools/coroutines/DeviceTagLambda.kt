/*
 * Builds a tag request from the first tag in the tag manager's list and sends it through the view
 * model. A name stored in shared preferences under that serial is preferred, and any failure is
 * only logged, never thrown.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.tags.CustomActionType2
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager

private suspend fun DevicesViewModel.deviceTagLambda() {
    try {
        val tag = DGTagManager.getDGTagList()
        if (tag.size > 0) {
            // A stored name for the serial wins over the serial itself
            val preferredName = try {
                preferencesStore.sharedPreferences.getString(tag[0].serial_number, null) ?: tag[0].serial_number
            } catch (e: Exception) {
                // If reading preferences throws, the serial doubles as the name.
                tag[0].serial_number
            }
            val firstSerial = tag[0].serial_number
            val newTag = CustomActionType2(
                preferredName,
                firstSerial
            )
            sendTagRequest(newTag)
        }
    } catch (e: Exception) {
        AppLogger.d(e)
    }
}
