/*
 * The cookie store's interface `RuleSource` that `xj/UrlRuleStore.kt` implements over OkHttp's Cookie and
 * HttpUrl (a library's, not served): a stand-in declaring the two calls the store implements.
 */
package com.raltevo.android.vhbuildertools.bo

import okhttp3.Cookie
import okhttp3.HttpUrl

interface RuleSource {
    /** Stores the cookies a response set. */
    fun replaceRules(newRules: List<Cookie>)

    /** The stored cookies to send with a request to [url]. */
    fun match(url: HttpUrl): List<Cookie>
}
