/*
 * OkHttp's Cookie and HttpUrl under the names the release build gave them (bo.UrlRule, bo.RequestUrl),
 * with the cookie members `xj/UrlRuleStore.kt` reads under their other names (the host-only flag
 * `isRegex`, the domain `pattern`, the secure flag `requiresAuth`, the expiry check
 * `conditionQuery.isInWindow`), handing on to the real members; and the cookie store's interface
 * `RuleSource` (a library's, not served): a stand-in declaring the two calls the store implements.
 */
package com.raltevo.android.vhbuildertools.bo

import okhttp3.Cookie
import okhttp3.HttpUrl

typealias UrlRule = Cookie
typealias RequestUrl = HttpUrl

interface RuleSource {
    /** Stores the cookies a response set. */
    fun replaceRules(newRules: List<UrlRule>)

    /** The stored cookies to send with a request to [url]. */
    fun match(url: RequestUrl): List<UrlRule>
}

val Cookie.isRegex: Boolean get() = hostOnly
val Cookie.pattern: String get() = domain
val Cookie.requiresAuth: Boolean get() = secure

/** The cookie's lifetime, which [isInWindow] checks. */
val Cookie.conditionQuery: Cookie get() = this

/** Not yet expired at [nowMillis]. */
fun Cookie.isInWindow(nowMillis: Long): Boolean = expiresAt >= nowMillis
