/*
 * Reports a change in pairing status by wrapping the paired tag id and status in a request and
 * sending it to the repository API under tagId. The API's result is returned untyped.
 */
package com.raltevo.android.vhbuildertools.tags

import eu.obvavik.lsdk.sampleapp.network.model.tag.UpdateTagPairingStatus
import eu.obvavik.lsdk.sampleapp.network.model.tag.UpdateTagPairingStatusRequest

class UpdatePairingLambda(
    private val repository: TagRepository,
    private val tagId: String,
    private val pairedTagId: String,
    private val status: UpdateTagPairingStatus,
) {
    suspend operator fun invoke(): Any? {
        val request = UpdateTagPairingStatusRequest(pairedTagId, status)
        return repository.api.updatePairingStatus(tagId, request)
    }
}
