/*
 * Sends analytics and anomaly events to the Tealium instance registered under tealium_instance,
 * and also sends analytics events to Glassbox. It also converts org.json objects into Kotlin maps.
 * When no instance is registered, Tealium tracking is skipped without error. A Glassbox exception
 * goes to ErrorReporter instead of reaching the caller.
 */
package com.raltevo.android.vhbuildertools.glassbox

import com.soltefen.mobile.Glassbox
import com.raltevo.android.vhbuildertools.core2.TealiumInstance
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.events.AnomalyEvent
import com.raltevo.android.vhbuildertools.logging.Logger2
import org.json.JSONArray
import org.json.JSONObject

abstract class EventBridge {
    companion object {

        @JvmStatic
        fun trackAnalytics(command: AnalyticsEvent) {
            val t = TealiumInstance.instances["tealium_instance"] as TealiumInstance?
            t?.track(command)
            // Glassbox runs even without Tealium, and it uses action_name as the event name,
            // falling back to link when that attribute is missing or not a String.
            try {
                @Suppress("UNCHECKED_CAST")
                Glassbox.reportCustomEvent(command.getAttributes()["action_name"] as? String ?: "link", command.getAttributes() as Map<String, Any?>)
            } catch (e: Exception) {
                ErrorReporter.report(e, Logger2.appLogger)
            }
        }

        @JvmStatic
        fun trackAnomaly(command: AnomalyEvent) {
            val t = TealiumInstance.instances["tealium_instance"] as TealiumInstance?
            t?.track(command)
        }

        @JvmStatic
        fun jsonToMap(obj: JSONObject): LinkedHashMap<String, Any?> {
            // LinkedHashMap keeps the keys in the order obj.keys() yields them, and nested values
            // are converted recursively.
            val map = obj.keys().asSequence().associateWithTo(LinkedHashMap<String, Any?>()) {
                val value = obj.get(it)
                when (value) {
                    // Arrays go through an index-keyed object so their elements are converted the same way.
                    is JSONArray -> jsonToMap(JSONObject((0 until value.length()).associate { index -> index.toString() to value.get(index) })).values.toList()
                    is JSONObject -> jsonToMap(value)
                    // JSONObject.NULL becomes Kotlin null, so {"a":null,"n":{"x":1}} maps to
                    // a=null and n={x=1}.
                    JSONObject.NULL -> null
                    else -> value
                }
            }
            return map
        }
    }
}
