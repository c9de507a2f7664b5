/*
 * Stand-in for the Tealium client's dispatch types under their shrunk names (Tealium is not served
 * by a registry here): AnalyticsEvent is a named event, AnomalyEvent a page view; both carry their
 * attributes as the TrackedEvent the app's EventBridge and the Tealium stand-in (core2) read.
 */
package com.raltevo.android.vhbuildertools.events

import java.util.UUID

/** A named event ("tealium_event") with its attributes. */
class AnalyticsEvent(name: String, properties: Map<String, Any?>? = null) : TrackedEvent by Dispatch(
    properties.orEmpty() + ("tealium_event" to name)
)

/** A page view: the attributes AnalyticsData builds (page name first). */
class AnomalyEvent(data: Map<*, *>) : TrackedEvent by Dispatch(
    data.entries.associate { (k, v) -> k.toString() to v } + ("tealium_event" to data["page_name"])
)

private class Dispatch(attributes: Map<String, Any?>) : TrackedEvent {
    private val attributes = LinkedHashMap(attributes)
    private val id = UUID.randomUUID().toString()
    private val timestamp = System.currentTimeMillis()

    override fun getAttributes(): Map<*, *> = attributes
    override fun getTimestamp(): Long = timestamp
    override fun getId(): String = id
    override fun get(): Any? = attributes["tealium_event"]

    @Suppress("UNCHECKED_CAST")
    override fun putAttributes(map: Map<*, *>) {
        attributes.putAll(map as Map<String, Any?>)
    }
}
