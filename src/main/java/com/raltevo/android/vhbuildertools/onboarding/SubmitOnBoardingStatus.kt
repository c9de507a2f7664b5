/*
 * Packages one onboarding status change as a suspend action that can be stored and invoked later.
 */
package com.raltevo.android.vhbuildertools.onboarding

import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatus
import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatusType

class SubmitOnBoardingStatus(
    @JvmField val repository: OnBoardingStatusUpdater,
    @JvmField val statusType: OnBoardingStatusType
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Sends statusType's name string wrapped in OnBoardingStatus, going through the repository
        // held inside the updater.
        repository.repository.updateOnboardingStatus(OnBoardingStatus(statusType.name))
    }
}
