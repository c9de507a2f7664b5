package com.raltevo.android.vhbuildertools.tags

import com.raltevo.android.vhbuildertools.api.TagPairingApi
import com.raltevo.android.vhbuildertools.logging.apiCall
import com.raltevo.android.vhbuildertools.api2.TagPairingApi as TagPairingService

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagConfiguration
import eu.obvavik.lsdk.sampleapp.network.model.tag.UpdateTagPairingStatus

/**
 * Tag pairing on the backend, addressed by the tag's serial number: the userId is the app id the
 * backend pairs the tag with.
 */
class TagRepository(val api: TagPairingService) : TagPairingApi {

    override suspend fun getPairing(userId: String, tagPairingId: String): LsdkResult<TagConfiguration> =
        apiCall { TagLookupLambda(this, tagPairingId, userId)() }

    override suspend fun associateTag(userId: String, tagPairingId: String, tagPairing: String): LsdkResult<Any?> =
        apiCall { RecoverTagLambda(this, tagPairingId, userId, tagPairing)() }

    override suspend fun updatePairingStatus(fc: String, sn: String, status: UpdateTagPairingStatus): LsdkResult<Any?> =
        apiCall { UpdatePairingLambda(this, sn, fc, status)() }
}
