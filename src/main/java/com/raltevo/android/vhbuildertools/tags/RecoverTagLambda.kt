/*
 * Wraps the old and new tag ids in a recovery request and sends it to the repository API for
 * tagId. The API's result is returned as Any?.
 */
package com.raltevo.android.vhbuildertools.tags

import eu.obvavik.lsdk.sampleapp.network.model.tag.RecoverOldTagRequest

class RecoverTagLambda(
    private val repository: TagRepository,
    private val tagId: String,
    private val oldTagId: String,
    private val newTagId: String,
) {
    suspend operator fun invoke(): Any? {
        val request = RecoverOldTagRequest(oldTagId, newTagId)
        return repository.api.recoverOldTag(tagId, request)
    }
}
