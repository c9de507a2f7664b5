/*
 * Suspend calls for a tag identified by its name: registering yields a TagLatLonPositionResponse,
 * updating yields a TagLastPositionResponse, and posting a last-position log yields no payload.
 */
package com.raltevo.android.vhbuildertools.api

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPositionLogRequest
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPositionResponse
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLatLonPositionResponse

interface TagApi {

    /**
     * registerTag and updateTag take only the tag name; only postLastPositionLog sends a request
     * body.
     */
    suspend fun registerTag(tagName: String): LsdkResult<TagLatLonPositionResponse>

    /**
     * Same argument as registerTag; only the response type differs.
     */
    suspend fun updateTag(tagName: String): LsdkResult<TagLastPositionResponse>

    suspend fun postLastPositionLog(
        tagName: String,
        lastPositionLog: TagLastPositionLogRequest,
    ): LsdkResult<NoValue>
}
