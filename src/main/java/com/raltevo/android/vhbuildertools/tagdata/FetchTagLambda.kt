/*
 * Packages a latitude/longitude lookup for one fixed tag as a no-argument suspend function to
 * invoke later.
 */
package com.raltevo.android.vhbuildertools.tagdata

import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLatLonPositionResponse

internal class FetchTagLambda(private val service: TagLastPositionRepository, private val tag: String) : suspend () -> TagLatLonPositionResponse {
    override suspend fun invoke() = service.repository.getLatLonPosition(tag)
}
