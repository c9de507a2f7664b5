package com.raltevo.android.vhbuildertools.tagdata

import com.raltevo.android.vhbuildertools.api.TagApi

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPositionLogRequest
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPositionResponse
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLatLonPositionResponse

// Answers every request with fixed sample data.
class FakeTagDataSource : TagApi {

    override suspend fun updateTag(
        tag: String,
    ): LsdkResult<TagLastPositionResponse> {
        // The timestamp is read at call time, so it changes between calls while the coordinates
        // stay fixed.
        return LsdkResult.Success(TagLastPositionResponse(
            timeStamp = System.currentTimeMillis(),
            address = "Example Street 1 - 00000 - Sample City",
            latitude = 44.51409148644471,
            longitude = 11.359168782327371
        ))
    }

    override suspend fun registerTag(
        tag: String,
    ): LsdkResult<TagLatLonPositionResponse> {
        // Same fixed coordinates as updateTag, but with no address.
        return LsdkResult.Success(TagLatLonPositionResponse(
            timeStamp = System.currentTimeMillis(),
            latitude = 44.51409148644471,
            longitude = 11.359168782327371
        ))
    }

    override suspend fun postLastPositionLog(
        tag: String,
        request: TagLastPositionLogRequest,
    ): LsdkResult<Unit> {
        // Does no work; posting always reports success.
        return LsdkResult.Success()
    }
}
