package com.raltevo.android.vhbuildertools.xj

import com.raltevo.android.vhbuildertools.bo.RequestUrl
import com.raltevo.android.vhbuildertools.bo.RuleSource
import com.raltevo.android.vhbuildertools.bo.UrlRule
import com.raltevo.android.vhbuildertools.bo.conditionQuery
import com.raltevo.android.vhbuildertools.bo.isInWindow
import com.raltevo.android.vhbuildertools.bo.isRegex
import com.raltevo.android.vhbuildertools.bo.pattern
import com.raltevo.android.vhbuildertools.bo.requiresAuth
import com.raltevo.android.vhbuildertools.v1.ParcelReader
import com.raltevo.android.vhbuildertools.v1.matchesDomain

class UrlRuleStore : RuleSource {
    val rules = mutableSetOf<UrlRule>()
    /**
     * Any stored rule sharing a path with a new rule is dropped first, so new rules replace the
     * stored ones for that path.
     */
    override fun replaceRules(newRules: List<UrlRule>) {
        val newUrls = newRules.mapTo(mutableSetOf()) { it.path }
        rules.removeIf { it.path in newUrls }
        rules.addAll(newRules)
    }

    override fun match(url: RequestUrl): List<UrlRule> {
        // Rules outside their time window are removed from the store for good, not just skipped
        // for this call.
        rules.removeIf { rule ->
            if (!rule.conditionQuery.isInWindow(System.currentTimeMillis())) {
                true
            } else {
                false
            }
        }
        // A path matches when it is equal, or a prefix that ends in '/' or is followed by '/'.
        // Rule /api matches /api/x but not /apix.
        return rules.filter { rule ->
            (if (rule.isRegex) {
                url.host == rule.pattern
            } else {
                ParcelReader.matchesDomain(url.host, rule.pattern)
            }) && (
                url.encodedPath == rule.path ||
                (url.encodedPath
                    .startsWith(rule.path) && (rule.path.endsWith("/") || url.encodedPath[rule.path.length] == '/'))
                ) &&
                (!rule.requiresAuth || url.isHttps)
        }.toList()
    }
}
