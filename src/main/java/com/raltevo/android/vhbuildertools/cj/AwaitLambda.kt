/*
 * Wraps the invite-friends fetch from the fetcher's source as a suspending zero-argument function.
 */
package com.raltevo.android.vhbuildertools.cj

import eu.obvavik.lsdk.sampleapp.network.model.anomalies.InviteFriendsModel

class AwaitLambda(private val source: CoroutineFetcher) : suspend () -> InviteFriendsModel {
    override suspend fun invoke() = source.source.getInviteFriends()
}
