/*
 * Marks a bonding refusal as a Components value; every instance has the same fixed name, so any
 * two instances compare equal and share one hash code.
 */
package com.raltevo.android.vhbuildertools.connectionstate

import com.raltevo.android.vhbuildertools.pairing.Components

class BondingDeniedState : Components() {
    override val name: String = "BONDING_DENIED"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BondingDeniedState) return false
        return name == other.name
    }

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = "BONDING_DENIED(name=$name)"
}
