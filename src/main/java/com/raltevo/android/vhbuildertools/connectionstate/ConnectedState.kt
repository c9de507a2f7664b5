/*
 * Wraps a DGTag as a ConnectionState; equality, hash and text all derive from the tag alone, so
 * equal tags give equal states.
 */
package com.raltevo.android.vhbuildertools.connectionstate

import it.oblaza.dgtagframework.model.DGTag

class ConnectedState(val dgTag: DGTag) : ConnectionState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectedState) return false
        return dgTag == other.dgTag
    }

    override fun hashCode(): Int = dgTag.hashCode()

    override fun toString(): String = "CONNECTED(dgTag=$dgTag)"
}
