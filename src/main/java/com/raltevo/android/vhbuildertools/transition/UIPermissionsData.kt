/*
 * Gathers fourteen holders describing permission and device state, each created by n0.H0 with a
 * starting argument and given no other value by this class. Callers read and set each holder's
 * value; equals, hashCode and toString go over all fourteen in declaration order.
 */
package com.raltevo.android.vhbuildertools.transition

import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.config2.n0

class UIPermissionsData {
    /**
     * Starting arguments: an empty list here, null for the tracking-accuracy flag and
     * gpsException, 100 for powerState, true for isBrandCustomWhitelisted, and false for every
     * other flag.
     */
    val requiredPermissions: h1<List<String>> = n0.H0(listOf<String>())
    /**
     * A nullable Boolean gives three cases: null, the starting value, alongside true and false.
     */
    val isTrackingAccuracyHighLevel: h1<Boolean?> = n0.H0(null)
    val isGpsOn: h1<Boolean> = n0.H0(false)
    val isBatteryWhitelisted: h1<Boolean> = n0.H0(false)
    val isLocationBackgroundGranted: h1<Boolean> = n0.H0(false)
    val isLocationPreciseGranted: h1<Boolean> = n0.H0(false)
    val isMotionGranted: h1<Boolean> = n0.H0(false)
    val isBluetoothGranted: h1<Boolean> = n0.H0(false)
    val isNotificationGranted: h1<Boolean> = n0.H0(false)
    val isPowerSaveModeOff: h1<Boolean> = n0.H0(false)
    val powerState: h1<Int> = n0.H0(100)

    val gpsException: h1<Exception?> = n0.H0(null)
    /**
     * The only Boolean holder that starts from true.
     */
    val isBrandCustomWhitelisted: h1<Boolean> = n0.H0(true)
    val isBluetoothOn: h1<Boolean> = n0.H0(false)

    /**
     * Fourteen comparisons, one per holder, run in declaration order, and the first mismatch
     * returns false. A holder added to the class must also be added here, in hashCode and in
     * toString, or the three fall out of step.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UIPermissionsData) return false

        if (requiredPermissions != other.requiredPermissions) return false
        if (isTrackingAccuracyHighLevel != other.isTrackingAccuracyHighLevel) return false
        if (isGpsOn != other.isGpsOn) return false
        if (isBatteryWhitelisted != other.isBatteryWhitelisted) return false
        if (isLocationBackgroundGranted != other.isLocationBackgroundGranted) return false
        if (isLocationPreciseGranted != other.isLocationPreciseGranted) return false
        if (isMotionGranted != other.isMotionGranted) return false
        if (isBluetoothGranted != other.isBluetoothGranted) return false
        if (isNotificationGranted != other.isNotificationGranted) return false
        if (isPowerSaveModeOff != other.isPowerSaveModeOff) return false
        if (powerState != other.powerState) return false
        if (gpsException != other.gpsException) return false
        if (isBrandCustomWhitelisted != other.isBrandCustomWhitelisted) return false
        if (isBluetoothOn != other.isBluetoothOn) return false

        return true
    }

    /**
     * Folds the fourteen holder hashes with factor 31 in the same order equals checks them. Every
     * holder reference is non-null, so no null case arises here even where a holder's value is
     * nullable.
     */
    override fun hashCode(): Int {
        var result = requiredPermissions.hashCode()
        result = 31 * result + isTrackingAccuracyHighLevel.hashCode()
        result = 31 * result + isGpsOn.hashCode()
        result = 31 * result + isBatteryWhitelisted.hashCode()
        result = 31 * result + isLocationBackgroundGranted.hashCode()
        result = 31 * result + isLocationPreciseGranted.hashCode()
        result = 31 * result + isMotionGranted.hashCode()
        result = 31 * result + isBluetoothGranted.hashCode()
        result = 31 * result + isNotificationGranted.hashCode()
        result = 31 * result + isPowerSaveModeOff.hashCode()
        result = 31 * result + powerState.hashCode()
        result = 31 * result + gpsException.hashCode()
        result = 31 * result + isBrandCustomWhitelisted.hashCode()
        result = 31 * result + isBluetoothOn.hashCode()
        return result
    }

    override fun toString(): String {
        return "UIPermissionsData(requiredPermissions=$requiredPermissions, isTrackingAccuracyHighLevel=$isTrackingAccuracyHighLevel, isGpsOn=$isGpsOn, isBatteryWhitelisted=$isBatteryWhitelisted, isLocationBackgroundGranted=$isLocationBackgroundGranted, isLocationPreciseGranted=$isLocationPreciseGranted, isMotionGranted=$isMotionGranted, isBluetoothGranted=$isBluetoothGranted, isNotificationGranted=$isNotificationGranted, isPowerSaveModeOff=$isPowerSaveModeOff, powerState=$powerState, gpsException=$gpsException, isBrandCustomWhitelisted=$isBrandCustomWhitelisted, isBluetoothOn=$isBluetoothOn)"
    }
}
