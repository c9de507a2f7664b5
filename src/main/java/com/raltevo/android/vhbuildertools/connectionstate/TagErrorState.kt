/*
 * Holds a DiscoveryError as a ResultState; its text starts with ERROR, the same format ErrorState
 * prints.
 */
package com.raltevo.android.vhbuildertools.connectionstate

import it.oblaza.dgtagframework.model.DGTag

class TagErrorState(val tagConnectionError: DiscoveryError) : ResultState() {
    // No tag is attached to this error state.
    val dgTag: DGTag? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagErrorState) return false
        if (tagConnectionError !== other.tagConnectionError) return false
        return dgTag == other.dgTag
    }

    /**
     * Since dgTag is fixed at null, it adds 0 and the hash equals 31 times the error's hash.
     */
    override fun hashCode(): Int = tagConnectionError.hashCode() * 31 + (dgTag?.hashCode() ?: 0)

    override fun toString(): String = "ERROR(tagConnectionError=$tagConnectionError, dgTag=$dgTag)"
}
