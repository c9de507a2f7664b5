package com.raltevo.android.vhbuildertools.tagdata

/**
 * Same shape as the last-position fetch, but asks for the lat/lon position.
 */
internal class FetchTagLambda(private val service: TagLastPositionRepository, private val tag: String) {
    suspend operator fun invoke() = service.repository.getLatLonPosition(tag)
}
