/*
 * Plain stand-in for the Adobe SDK's service provider (the Adobe SDK is refused by the registries): the one
 * instance holding the cache service that common.ProcessConfigHelper stores downloaded configurations in.
 */
package com.raltevo.android.vhbuildertools.service

import com.raltevo.android.vhbuildertools.cache.CacheService

class ServiceLocator private constructor() {
    val cacheService: Any = CacheService(null, 0)

    companion object {
        @JvmStatic val instance = ServiceLocator()
    }
}
