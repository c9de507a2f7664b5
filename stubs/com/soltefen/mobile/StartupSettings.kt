/*
 * Stand-in for the session-replay SDK's start-up settings (com.soltefen.mobile.StartupSettings):
 * the values the app hands Glassbox.start, built with its builder.
 */
package com.soltefen.mobile

import android.content.Context
import com.soltefen.mobile.external.plugins.ExternalPlugin

class StartupSettings(
    val applicationCtx: Context?,
    val appId: String?,
    val reportUrl: String?,
    val plugin: ExternalPlugin?
) {
    class StartupSettingsBuilder {
        private var applicationCtx: Context? = null
        private var appId: String? = null
        private var reportUrl: String? = null
        private var plugin: ExternalPlugin? = null

        fun withApplicationCtx(ctx: Context) = apply { applicationCtx = ctx }
        fun withAppId(id: String) = apply { appId = id }
        fun withReportUrl(url: String) = apply { reportUrl = url }
        fun withPlugin(p: ExternalPlugin) = apply { plugin = p }
        fun build() = StartupSettings(applicationCtx, appId, reportUrl, plugin)

        companion object {
            @JvmStatic
            fun aSettingsBuilder() = StartupSettingsBuilder()
        }
    }
}
