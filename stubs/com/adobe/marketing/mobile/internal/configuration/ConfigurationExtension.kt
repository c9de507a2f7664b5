/*
 * Stand-in for the Adobe SDK's configuration extension (the Adobe core is not served, see
 * BUILD-NOTES), with the members the configuration-download callback in lambda.MultiLambda (branch 19)
 * uses under their shrunk names: g_3 the scheduled retry of a failed download, f the count of failed
 * downloads, retryWorker the executor the retries run on, c the configuration state (c.f the
 * configuration in force), h applying that configuration from a source and settling the pending shared
 * state with it, a_3 the extension's event API (g: go on with its events). A retry downloads through
 * [download].
 */
package com.adobe.marketing.mobile.internal.configuration

import com.adobe.marketing.mobile.SharedStateResolver
import com.raltevo.android.vhbuildertools.configuration.ConfigSource
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

class ConfigurationExtension(
    val download: (String?) -> Unit,
    val retryWorker: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(),
) {
    var g_3: ScheduledFuture<*>? = null
    var f: Int = 0
    val c = ConfigurationState()
    val a_3 = EventApi()

    /** The configuration from [source] is the one in force; the pending shared state gets it. */
    fun h(@Suppress("UNUSED_PARAMETER") source: ConfigSource, resolver: SharedStateResolver?) {
        resolver?.resolve(c.f)
    }

    class ConfigurationState {
        var f: Map<String, Any?> = emptyMap()
    }

    class EventApi {
        var started: Boolean = false
            private set

        fun g() {
            started = true
        }
    }
}
