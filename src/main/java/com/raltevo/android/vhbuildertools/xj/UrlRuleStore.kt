/*
 * Stores cookies as rules and selects the ones that apply to a URL. replaceRules drops stored
 * cookies that share a path with the new batch, then adds the batch. match purges expired cookies,
 * then filters the rest by host, path and secure flag.
 */
package com.raltevo.android.vhbuildertools.xj

import com.raltevo.android.vhbuildertools.bo.RuleSource
import com.raltevo.android.vhbuildertools.v1.ParcelReader
import com.raltevo.android.vhbuildertools.v1.matchesDomain
import okhttp3.Cookie
import okhttp3.HttpUrl

class UrlRuleStore : RuleSource {
    val rules = mutableSetOf<Cookie>()
    override fun replaceRules(newRules: List<Cookie>) {
        val newUrls = newRules.mapTo(mutableSetOf()) { it.path }
        rules.removeIf { it.path in newUrls }
        rules.addAll(newRules)
    }

    override fun match(url: HttpUrl): List<Cookie> {
        // Removal changes the stored set itself, so expired cookies stay gone for later calls too.
        rules.removeIf { rule ->
            if (rule.expiresAt < System.currentTimeMillis()) {
                true
            } else {
                false
            }
        }
        // A path prefix counts only at a segment boundary: rule path /a matches /a/b but not /ab.
        return rules.filter { rule ->
            (if (rule.hostOnly) {
                url.host == rule.domain
            } else {
                ParcelReader.matchesDomain(url.host, rule.domain)
            }) && (
                url.encodedPath == rule.path ||
                (url.encodedPath
                    .startsWith(rule.path) && (rule.path.endsWith("/") || url.encodedPath[rule.path.length] == '/'))
                ) &&
                (!rule.secure || url.isHttps)
        }.toList()
    }
}
