/*
 * Starts pairing by passing the tag id and code to the repository API.
 */
package com.raltevo.android.vhbuildertools.tags

class TagLookupLambda(
    private val repository: TagRepository,
    private val tagId: String,
    private val code: String,
) {
    suspend operator fun invoke() = repository.api.initPairing(tagId, code)
}
