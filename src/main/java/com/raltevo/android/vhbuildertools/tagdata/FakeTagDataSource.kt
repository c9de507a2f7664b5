/*
 * Implements TagApi without any network access, so each of its three operations returns an
 * immediate successful LsdkResult. The two position replies share the same coordinates; only the
 * update reply adds a position text.
 */
package com.raltevo.android.vhbuildertools.tagdata

import eu.obvavik.lsdk.api.NoValue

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
        // lastUpdate is read from the clock on every call, so repeated calls differ only in their
        // timestamp.
        return LsdkResult.Success(TagLastPositionResponse(
            lastUpdate = System.currentTimeMillis(),
            position = "Example Street 1 - 00000 - Sample City",
            lat = 44.51409148644471,
            lon = 11.359168782327371
        ))
    }

    override suspend fun registerTag(
        tag: String,
    ): LsdkResult<TagLatLonPositionResponse> {
        // Uses the same coordinates as updateTag, so both calls report one location.
        return LsdkResult.Success(TagLatLonPositionResponse(
            lastUpdate = System.currentTimeMillis(),
            lat = 44.51409148644471,
            lon = 11.359168782327371
        ))
    }

    override suspend fun postLastPositionLog(
        tag: String,
        request: TagLastPositionLogRequest,
    ): LsdkResult<NoValue> {
        // The tag and request are ignored and nothing is stored, so posted logs can't be read
        // back.
        return LsdkResult.Success()
    }
}
