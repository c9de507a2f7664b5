/*
 * Takes a snapshot of a TrackedEvent. The id and timestamp are read once, and the attributes are
 * copied into a private map, along with any top-level collections, maps and arrays they hold. Each
 * getAttributes call returns a fresh copy of that map, while putAttributes merges into it and
 * overwrites values under matching keys.
 */
package com.raltevo.android.vhbuildertools.events

class EventData(event: TrackedEvent) : TrackedEvent {

    private val id: String = event.id

    override fun getId(): String = id
    /**
     * A null source timestamp falls back to the time this copy was built, in milliseconds.
     */
    private val timestamp: Long = event.getTimestamp() ?: System.currentTimeMillis()
    private val data: MutableMap<String, Any?>

    /**
     * Returns null when no tealium_event attribute exists.
     */
    override fun get(): Any? = getAttributes()["tealium_event"]

    override fun getAttributes(): Map<String, Any?> = data.toMap()

    @Suppress("UNCHECKED_CAST")
    override fun putAttributes(attributes: Map<*, *>) {
        data.putAll(attributes as Map<String, Any?>)
    }

    override fun getTimestamp(): Long? = timestamp

    init {
        data = mutableMapOf()
        @Suppress("UNCHECKED_CAST")
        data.putAll(event.getAttributes() as Map<String, Any?>)
        // Nested collections, maps and arrays are copied so the source event's values are not shared.
        data.forEach { item ->
            when(item.value) {
                is Collection<*> -> data[item.key] = (item.value as? Collection<*>)?.toMutableList()
                is Map<*, *> -> data[item.key] = (item.value as? Map<*, *>)?.toMutableMap()
                is Array<*> -> data[item.key] = (item.value as? Array<*>)?.copyOf()
            }
        }
    }
}
