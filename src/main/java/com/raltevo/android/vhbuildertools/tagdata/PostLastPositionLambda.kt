/*
 * Binds a tag and its log request into a no-argument suspend function; invoking it posts both
 * through the repository and discards any result.
 */
package com.raltevo.android.vhbuildertools.tagdata

import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPositionLogRequest

internal class PostLastPositionLambda(
    private val service: TagLastPositionRepository,
    private val tag: String,
    private val request: TagLastPositionLogRequest,
) : suspend () -> Unit {
    override suspend fun invoke() {
        service.repository.postPosition(tag, request)
    }
}
