package com.raltevo.android.vhbuildertools.pairing

import com.raltevo.android.vhbuildertools.api.TagPairingApi

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagConfiguration
import eu.obvavik.lsdk.sampleapp.network.model.tag.UpdateTagPairingStatus

/**
 * Mock-mode tag pairing: any serial is offered for pairing with a sample pin and bundle, and
 * associations and status updates are accepted.
 */
class FakeTagRepository : TagPairingApi {

    override suspend fun getPairing(userId: String, tagPairingId: String): LsdkResult<TagConfiguration> =
        LsdkResult.Success(TagConfiguration(tagPairingId, "000000", "mock"))

    override suspend fun associateTag(userId: String, tagPairingId: String, tagPairing: String): LsdkResult<Any?> =
        LsdkResult.Success(null)

    override suspend fun updatePairingStatus(fc: String, sn: String, status: UpdateTagPairingStatus): LsdkResult<Any?> =
        LsdkResult.Success(null)
}
