/*
 * A refresh strategy that never contacts a server and always reports failure.
 */
package com.raltevo.android.vhbuildertools.ui3

import okhttp3.ResponseBody.Companion.toResponseBody
import com.raltevo.android.vhbuildertools.uo.Response
import eu.obvavik.lsdk.sampleapp.network.model.auth.RefreshResponse

class UnauthorizedRefresher : TokenRefresh {
    override suspend fun refreshToken(): Response<RefreshResponse> {
        // Every call returns a 403 error response with an empty body.
        return Response.error(403, "".toResponseBody())
    }
}
