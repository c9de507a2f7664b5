/*
 * Stand-in for the session-replay SDK's plug-in contract (com.soltefen.mobile.external.plugins): what a
 * plug-in handed to StartupSettings.withPlugin gives the host.
 */
package com.soltefen.mobile.external.plugins

import com.soltefen.mobile.Glassbox

interface ExternalPlugin {
    fun getExternalEngine(): Glassbox.ExternalPlatformEngine
    /** Extra values for the host, keyed by number. */
    fun getExternalParams(): Map<Int, String>
}
