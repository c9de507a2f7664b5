/*
 * Marks pairing as under way through a Components value; its fixed name means every instance
 * equals every other and shares one hash code.
 */
package com.raltevo.android.vhbuildertools.connectionstate

import com.raltevo.android.vhbuildertools.pairing.Components

class PairingInProgressState : Components() {
    override val name: String = "PAIRING_IN_PROGRESS"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairingInProgressState) return false
        return name == other.name
    }

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = "PAIRING_IN_PROGRESS(name=$name)"
}
