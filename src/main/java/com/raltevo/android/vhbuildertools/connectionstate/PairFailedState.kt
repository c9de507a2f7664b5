/*
 * A failed pairing as a Components value with optional cause text; since the name is fixed,
 * equality turns on the cause.
 */
package com.raltevo.android.vhbuildertools.connectionstate

import com.raltevo.android.vhbuildertools.pairing.Components

class PairFailedState(
    val failureCause: String?,
) : Components() {
    override val name: String = "PAIR_FAILED"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairFailedState) return false
        if (failureCause != other.failureCause) return false
        return name == other.name
    }

    /**
     * A null cause counts as 0, so the hash then reduces to the name's hash.
     */
    override fun hashCode(): Int = (failureCause?.hashCode() ?: 0) * 31 + name.hashCode()

    override fun toString(): String = "PAIR_FAILED(failureCause=$failureCause, name=$name)"
}
