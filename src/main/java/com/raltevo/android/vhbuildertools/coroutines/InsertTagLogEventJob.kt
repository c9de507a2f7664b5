/*
 * Extension that forwards a tag and an optional message to the sensing API's experimental custom
 * tag log event call.
 */
package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel

suspend fun TagViewModel.insertTagLogEvent(
    tag: String,
    msg: String?
) {
    sensingApi.experimentalApis().events().insertCustomTagLogEvent(tag, msg)
}
