/*
 * One suspend call, submit, with no arguments, answering with an InviteFriendsModel.
 */
package com.raltevo.android.vhbuildertools.api

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.InviteFriendsModel

interface DataApi {

    suspend fun submit(): LsdkResult<InviteFriendsModel>
}
