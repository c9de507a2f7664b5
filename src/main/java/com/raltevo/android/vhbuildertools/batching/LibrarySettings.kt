/*
 * Mutable settings holder with defaults: both dispatchers off, a default BatchingConfig, battery
 * saver and wifiOnly off, refreshInterval 900, library not disabled, LogLevel.PROD, and no etag.
 */
package com.raltevo.android.vhbuildertools.batching

import com.raltevo.android.vhbuildertools.core2.LogLevel

public data class LibrarySettings(
    public var collectDispatcherEnabled: Boolean = false,
    public var tagManagementDispatcherEnabled: Boolean = false,
    public var batching: BatchingConfig = BatchingConfig(),
    public var batterySaver: Boolean = false,
    public var wifiOnly: Boolean = false,
    public var refreshInterval: Int = 900,
    public var disableLibrary: Boolean = false,
    public var logLevel: LogLevel = LogLevel.PROD,
    public var etag: String? = null,
)
