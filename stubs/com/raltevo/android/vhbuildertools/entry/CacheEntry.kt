/*
 * Plain stand-in for the Adobe SDK's cache entry (the Adobe SDK is refused by the registries): the data,
 * its expiry and metadata that common.ProcessConfigHelper stores for a downloaded configuration.
 */
package com.raltevo.android.vhbuildertools.entry

import java.io.InputStream

class CacheEntry(val data: InputStream, val expiry: Any?, val metadata: Map<*, *>?)
