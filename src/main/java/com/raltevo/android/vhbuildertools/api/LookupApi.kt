/*
 * Looks up a records string, answering with TagStats in an LsdkResult.
 */
package com.raltevo.android.vhbuildertools.api

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagStats

interface LookupApi {

    suspend fun lookup(records: String): LsdkResult<TagStats>
}
