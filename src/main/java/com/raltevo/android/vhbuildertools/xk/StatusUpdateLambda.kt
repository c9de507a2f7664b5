/*
 * Setter for one onboarding permission result. When invoked with a boolean, it maps its fixed
 * index to a status type, writes the value into the shared map, and only then notifies the
 * callback with the same pair.
 */
package com.raltevo.android.vhbuildertools.xk

import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatusType

class StatusUpdateLambda(
    val map: MutableMap<OnBoardingStatusType, Boolean>,
    val callback: (OnBoardingStatusType, Boolean) -> Unit,
    val index: Int
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Map index to status type
        val statusType = when (index) {
            0 -> {
                OnBoardingStatusType.BLUETOOTH
            }

            1 -> {
                OnBoardingStatusType.NOTIFICATION
            }

            2 -> {
                OnBoardingStatusType.GEOLOCATION
            }

            3 -> {
                OnBoardingStatusType.BATTERY_WHITELIST
            }

            else -> {
                // Any index other than 0 to 3, including negative ones, falls back to
                // MOTION_ACTIVITY.
                OnBoardingStatusType.MOTION_ACTIVITY
            }
        }

        map[statusType] = value
        callback(statusType, value)
    }
}
