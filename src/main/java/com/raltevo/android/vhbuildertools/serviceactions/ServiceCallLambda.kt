/*
 * Wraps a deferred fetch of bodyguard data for one key; the request runs only when invoked, and
 * its result is returned.
 */
package com.raltevo.android.vhbuildertools.serviceactions

class ServiceCallLambda(
    private val state: RescueRepositoryImpl,
    private val key: String
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return state.api.getBodyguard(key)
    }
}
