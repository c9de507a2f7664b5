/*
 * Refreshes or ends a session given exp; both answer with LsdkResult<Unit>.
 */
package com.raltevo.android.vhbuildertools.api

import eu.obvavik.lsdk.api.LsdkResult

interface SessionApi {

    suspend fun refreshSession(exp: String): LsdkResult<Unit>

    suspend fun endSession(exp: String): LsdkResult<Unit>
}
