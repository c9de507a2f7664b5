/*
 * Acts as a settings source with a fixed name and an on/off switch that reports one value, the
 * session id, and as a timeout listener whose callback overwrites that id, so getSettings returns
 * the value from the latest onTimeout.
 */
package com.raltevo.android.vhbuildertools.ng

import com.raltevo.android.vhbuildertools.core2.SettingsSource
import com.raltevo.android.vhbuildertools.event.listeners.TimeoutListener

class SessionCollector(@JvmField var sessionId: Long) : TimeoutListener, SettingsSource {
    @JvmField
    var enabled = true
    
    override fun getName(): String {
        return "SessionCollector"
    }
    
    override fun isEnabled(): Boolean {
        return enabled
    }
    
    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
    
    /**
     * Reports the current sessionId under the single key "tealium_session_id".
     */
    override suspend fun getSettings(): Map<String, Any> {
        return mapOf(
            "tealium_session_id" to sessionId
        )
    }
    
    /**
     * The incoming value replaces sessionId outright, with no comparison against the previous id.
     */
    override fun onTimeout(timeout: Long) {
        this.sessionId = timeout
    }
}
