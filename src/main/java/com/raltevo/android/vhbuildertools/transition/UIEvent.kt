/*
 * Holds one recorded UI event as five values, and compares, hashes and prints by all of them.
 */
package com.raltevo.android.vhbuildertools.transition

class UIEvent(val type: String, val id: String, val value: String?, val extra: String?, val dateTime: Long) {
    /**
     * Starts from dateTime and folds in each field with factor 31; a null value or extra adds 0 at
     * its step.
     */
    override fun hashCode(): Int {
        var result = dateTime.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UIEvent(dateTime=$dateTime, type=$type, id=$id, value=$value, extra=$extra)"
    }

    /**
     * Two events are equal only when all five fields match; a null value or extra matches only
     * another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UIEvent) return false

        if (dateTime != other.dateTime) return false
        if (type != other.type) return false
        if (id != other.id) return false
        if (value != other.value) return false
        if (extra != other.extra) return false

        return true
    }
}
