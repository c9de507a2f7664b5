/*
 * Wraps the given caption and serial in a CustomActionType2 and passes it to the view model's
 * sendTagRequest.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.tags.CustomActionType2
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel

suspend fun DeviceSelectLambda(model: DevicesViewModel, caption: String, serial: String) {
    model.sendTagRequest(
        CustomActionType2(caption, serial)
    )
}
