/*
 * Plain stand-in for the Adobe SDK's cache service (the Adobe SDK is refused by the registries). The release
 * build merged it with the cache expiry and other small Adobe classes, whose kind the constructor takes
 * (common.ProcessConfigHelper makes kind 28 as a new entry's expiry). Entries are kept in memory by cache
 * name and key.
 */
package com.raltevo.android.vhbuildertools.cache

import com.raltevo.android.vhbuildertools.entry.CacheEntry

class CacheService(val owner: Any?, val kind: Int) {
    private val entries = java.util.concurrent.ConcurrentHashMap<Pair<String, String?>, CacheEntry>()

    /** Stores entry under the cache name and key, replacing an earlier one; true once stored. */
    fun set(entry: CacheEntry, cacheName: String, key: String?): Boolean {
        entries[cacheName to key] = entry
        return true
    }
}
