/*
 * Rebuilds each request so that it carries the API key from envConfig and, when the stored session
 * holds an idToken, a Bearer Authorization entry, then passes the new request to the chain's b.
 * The method, body and tags of the incoming request are copied unchanged. Only the headers gain
 * entries, and the tags are frozen into an unmodifiable copy before the request is rebuilt.
 */
package com.raltevo.android.vhbuildertools.lsdkprovider

import com.raltevo.android.vhbuildertools.storage.UserSessionStorage
import com.raltevo.android.vhbuildertools.bo.f0
import com.raltevo.android.vhbuildertools.bo.k0
import com.raltevo.android.vhbuildertools.bo.u
import com.raltevo.android.vhbuildertools.bo.v
import com.raltevo.android.vhbuildertools.co.b
import com.raltevo.android.vhbuildertools.go.e
import com.raltevo.android.vhbuildertools.bo.*
import com.raltevo.android.vhbuildertools.go.*

import eu.obvavik.lsdk.api.LsdkEnvConfig

import java.util.Collections
import java.util.LinkedHashMap

class AuthInterceptor(
    val envConfig: LsdkEnvConfig,
    val sessionHolder: UserSessionStorage
) : v {
    override fun intercept(chain: u): k0 {
        val realChain = chain as e
        val original = realChain.f
        LinkedHashMap<Any?, Any?>()

        val method = original.c
        val requestBody = original.e
        val map = if (original.f.isEmpty()) {
            mutableMapOf<Any?, Any?>()
        } else {
            LinkedHashMap(original.f)
        }

        val requestBuilder = original.d.i().apply {
            // This is added on every request, with or without a session; only the Authorization
            // entry below depends on one.
            a("x-api-key", envConfig.apiKey)
        }

        // Add user ID token to the request if available
        sessionHolder.userSession?.idToken?.let { idToken ->
            requestBuilder.a("Authorization", "Bearer $idToken")
        }

        val requestUrl = original.b
        // A null URL throws IllegalStateException before the chain's b is reached, so nothing is
        // passed on.
        val url = requestUrl ?: throw IllegalStateException("url == null")
        val build = requestBuilder.c()
        val tags = map
        val emptyBytes = b.a
        val immutableTags = if (tags.isEmpty()) {
            emptyMap<Any?, Any?>()
        } else {
            // The map is copied before it is wrapped, so later changes to map cannot reach the
            // built request.
            Collections.unmodifiableMap(LinkedHashMap(tags))
        }
        val request = f0(url, method, build, requestBody, immutableTags)

        return realChain.b(request)
    }
}
