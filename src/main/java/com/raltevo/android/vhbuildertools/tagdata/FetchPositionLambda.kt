package com.raltevo.android.vhbuildertools.tagdata

/**
 * Holds the tag so the last-position lookup can be invoked later without arguments.
 */
internal class FetchPositionLambda(private val service: TagLastPositionRepository, private val tag: String) {
    suspend operator fun invoke() = service.repository.getLastPosition(tag)
}
