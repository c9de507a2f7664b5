/*
 * Packages a last-position lookup for one fixed tag as a no-argument suspend function to invoke
 * later.
 */
package com.raltevo.android.vhbuildertools.tagdata

import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPositionResponse

internal class FetchPositionLambda(private val service: TagLastPositionRepository, private val tag: String) : suspend () -> TagLastPositionResponse {
    override suspend fun invoke() = service.repository.getLastPosition(tag)
}
