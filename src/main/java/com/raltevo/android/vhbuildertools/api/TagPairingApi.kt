/*
 * Suspend tag-pairing calls in LsdkResult: a pairing's TagConfiguration by user and pairing id,
 * associating a tag string with it, and a status update.
 */
package com.raltevo.android.vhbuildertools.api

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagConfiguration
import eu.obvavik.lsdk.sampleapp.network.model.tag.UpdateTagPairingStatus

interface TagPairingApi {

    suspend fun getPairing(
        userId: String,
        tagPairingId: String,
    ): LsdkResult<TagConfiguration>

    suspend fun associateTag(
        userId: String,
        tagPairingId: String,
        tagPairing: String,
    ): LsdkResult<Any?>

    /**
     * Addressed by fc and sn, not by the user and pairing ids the other calls take.
     */
    suspend fun updatePairingStatus(
        fc: String,
        sn: String,
        status: UpdateTagPairingStatus,
    ): LsdkResult<Any?>
}
