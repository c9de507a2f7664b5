/*
 * Pairs a device id with a user name.
 */
package com.raltevo.android.vhbuildertools.transition

class UIMainData(val deviceId: String, val userName: String) {
    override fun toString(): String {
        return "UIMainData(deviceId=$deviceId, userName=$userName)"
    }

    /**
     * Equal instances need both strings equal, and hashCode takes the deviceId hash times 31 plus
     * the userName hash, matching equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UIMainData) return false

        if (deviceId != other.deviceId) return false
        if (userName != other.userName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + userName.hashCode()
        return result
    }
}
