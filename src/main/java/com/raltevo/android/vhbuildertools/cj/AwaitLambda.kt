package com.raltevo.android.vhbuildertools.cj

/**
 * Calling an instance suspends on source.source.getInviteFriends and returns its result.
 */
class AwaitLambda(private val source: CoroutineFetcher) {
    suspend operator fun invoke() = source.source.getInviteFriends()
}
