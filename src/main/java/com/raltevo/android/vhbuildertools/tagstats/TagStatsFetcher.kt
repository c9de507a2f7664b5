/*
 * Implements LookupApi by calling Delay.a(1500L) and then returning a success that holds fixed
 * TagStats; the query does not affect the result.
 */
package com.raltevo.android.vhbuildertools.tagstats

import com.raltevo.android.vhbuildertools.api.LookupApi
import com.raltevo.android.vhbuildertools.coroutines.Delay
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.tag.GlobalStats
import eu.obvavik.lsdk.sampleapp.network.model.tag.LocalStats
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagStats

class TagStatsFetcher : LookupApi {
    override suspend fun lookup(query: String): LsdkResult<TagStats> {
        Delay.a(1500L)
        // GlobalStats and LocalStats are built from string literals, so every call returns the
        // same values and never an error result.
        return LsdkResult.Success(
            TagStats(
                GlobalStats("24.73872304642921496800","75.26127695357078503200","TOTALE","11.09933333333333336667"),
                LocalStats("40","60","ULTIMI 7 GIORNI","30")
            )
        )
    }
}
