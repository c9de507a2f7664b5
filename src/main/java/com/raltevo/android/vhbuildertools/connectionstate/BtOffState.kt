/*
 * Represents Bluetooth being off as a Components value whose constant name makes all instances
 * equal and hash alike, so it can be matched by value.
 */
package com.raltevo.android.vhbuildertools.connectionstate

import com.raltevo.android.vhbuildertools.pairing.Components

class BtOffState : Components() {
    override val name: String = "BT_OFF"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BtOffState) return false
        return name == other.name
    }

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = "BT_OFF(name=$name)"
}
