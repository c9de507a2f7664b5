package com.raltevo.android.vhbuildertools.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * The tag-cloud client's session: cookies the tag host sets are kept in memory for the life of
 * the client and sent back on its later calls, the tag calls carrying no other authentication.
 */
class SessionCookieJar : CookieJar {
    private val cookies = mutableListOf<Cookie>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // A cookie set again under the same name, domain and path replaces the one kept.
        this.cookies.removeAll { kept -> cookies.any { it.name == kept.name && it.domain == kept.domain && it.path == kept.path } }
        this.cookies.addAll(cookies)
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        cookies.removeAll { it.expiresAt < now }
        return cookies.filter { it.matches(url) }
    }
}
