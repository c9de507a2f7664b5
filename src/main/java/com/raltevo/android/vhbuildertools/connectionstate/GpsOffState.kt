/*
 * Represents location being off as a Components value; its fixed name makes all instances equal
 * with one shared hash code.
 */
package com.raltevo.android.vhbuildertools.connectionstate

import com.raltevo.android.vhbuildertools.pairing.Components

class GpsOffState : Components() {
    override val name: String = "GPS_OFF"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GpsOffState) return false
        return name == other.name
    }

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = "GPS_OFF(name=$name)"
}
