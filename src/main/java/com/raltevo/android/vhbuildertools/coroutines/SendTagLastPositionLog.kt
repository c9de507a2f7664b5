/*
 * Posts a tag's last known position to the tag repository as a log request built only from its
 * latitude and longitude.
 */
package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPosition
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPositionLogRequest
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel

suspend fun sendTagLastPositionLog(
    homeViewModel: HomeViewModel,
    tagId: String,
    lastPosition: TagLastPosition
) {
    homeViewModel.tagRepository.postLastPositionLog(
        tagId,
        TagLastPositionLogRequest(lastPosition.lat, lastPosition.lon)
    )
}
