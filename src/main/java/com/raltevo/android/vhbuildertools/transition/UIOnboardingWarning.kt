/*
 * Holds five flags about onboarding warnings, loaded from stored preferences when the object is
 * built. Each flag lives in an h1 holder whose value the init block sets from its key; this class
 * never reads the preferences again afterwards. equals, hashCode and toString cover the
 * preferences holder and all five holders.
 */
package com.raltevo.android.vhbuildertools.transition

import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.onboarding.PreferencesHolder
import com.raltevo.android.vhbuildertools.config2.n0

class UIOnboardingWarning(val onboardingSharedPref: PreferencesHolder) {
    /**
     * Every holder starts from n0.H0(false); Kotlin runs these initializers before init, so the
     * holders exist when init overwrites their values.
     */
    val showWarningWhitelist: h1<Boolean> = n0.H0(false)
    val showWarningGeolocation: h1<Boolean> = n0.H0(false)
    val showWarningMotion: h1<Boolean> = n0.H0(false)
    val showWarningBluetooth: h1<Boolean> = n0.H0(false)
    val showWarningNotification: h1<Boolean> = n0.H0(false)
    /**
     * Each getBoolean passes false as the fallback, so a missing key leaves that flag false. The
     * keys are read in an order unlike the declarations, but no read depends on another.
     */
    init {
        showWarningMotion.value = onboardingSharedPref.preferences.getBoolean("warning_motion_permission_shown", false)
        showWarningWhitelist.value = onboardingSharedPref.preferences.getBoolean("warning_whitelist_permission_shown", false)
        showWarningBluetooth.value = onboardingSharedPref.preferences.getBoolean("warning_bluetooth_permission_shown", false)
        showWarningNotification.value =
            onboardingSharedPref.preferences.getBoolean("warning_notification_permission_shown", false)
        showWarningGeolocation.value =
            onboardingSharedPref.preferences.getBoolean("warning_geolocation_permission_shown", false)
    }

    /**
     * Compares the preferences holder and the five holders with their own equals, in declaration
     * order, and the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UIOnboardingWarning) return false

        if (onboardingSharedPref != other.onboardingSharedPref) return false
        if (showWarningWhitelist != other.showWarningWhitelist) return false
        if (showWarningGeolocation != other.showWarningGeolocation) return false
        if (showWarningMotion != other.showWarningMotion) return false
        if (showWarningBluetooth != other.showWarningBluetooth) return false
        if (showWarningNotification != other.showWarningNotification) return false

        return true
    }

    /**
     * Folds the same six fields in the same order with factor 31, so objects that equals accepts
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = onboardingSharedPref.hashCode()
        result = 31 * result + showWarningWhitelist.hashCode()
        result = 31 * result + showWarningGeolocation.hashCode()
        result = 31 * result + showWarningMotion.hashCode()
        result = 31 * result + showWarningBluetooth.hashCode()
        result = 31 * result + showWarningNotification.hashCode()
        return result
    }

    override fun toString(): String {
        return "UIOnboardingWarning(onboardingSharedPref=$onboardingSharedPref, showWarningWhitelist=$showWarningWhitelist, showWarningGeolocation=$showWarningGeolocation, showWarningMotion=$showWarningMotion, showWarningBluetooth=$showWarningBluetooth, showWarningNotification=$showWarningNotification)"
    }
}
