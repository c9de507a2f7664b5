/*
 * A suspend function that returns service.storage.getTagStats(query) for the stored query, typed
 * as Any?.
 */
package com.raltevo.android.vhbuildertools.tagstats

class FetchLambda(
    val service: PreferenceStore,
    val query: String,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? = service.storage.getTagStats(query)
}
