/*
 * Pairs a Components error with an optional DGTag as a PairingState; equality needs both fields to
 * match.
 */
package com.raltevo.android.vhbuildertools.connectionstate

import com.raltevo.android.vhbuildertools.pairing.Components
import it.oblaza.dgtagframework.model.DGTag

class ErrorState(
    val tagConnectionError: Components,
    val dgTag: DGTag?,
) : PairingState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false
        if (tagConnectionError != other.tagConnectionError) return false
        return dgTag == other.dgTag
    }

    /**
     * A null tag adds 0, so with no tag the hash is just 31 times the error's hash.
     */
    override fun hashCode(): Int = tagConnectionError.hashCode() * 31 + (dgTag?.hashCode() ?: 0)

    override fun toString(): String = "ERROR(tagConnectionError=$tagConnectionError, dgTag=$dgTag)"
}
