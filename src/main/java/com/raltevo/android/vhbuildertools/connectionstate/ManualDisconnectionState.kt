/*
 * Marks a manual disconnection as a Components value; with a constant name, all instances are
 * equal and hash alike, so checks can go by value.
 */
package com.raltevo.android.vhbuildertools.connectionstate

import com.raltevo.android.vhbuildertools.pairing.Components

class ManualDisconnectionState : Components() {
    override val name: String = "MANUAL_DISCONNECTION"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ManualDisconnectionState) return false
        return name == other.name
    }

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = "MANUAL_DISCONNECTION(name=$name)"
}
