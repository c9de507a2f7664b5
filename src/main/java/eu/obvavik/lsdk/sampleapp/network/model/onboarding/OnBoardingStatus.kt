/*
 * Holds the onboarding status as a plain String, not as OnBoardingStatusType.
 */
package eu.obvavik.lsdk.sampleapp.network.model.onboarding

data class OnBoardingStatus(
    val status: String
)
