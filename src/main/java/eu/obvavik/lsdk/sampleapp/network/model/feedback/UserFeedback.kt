/*
 * Carries a user's written description together with a numeric rating.
 */
package eu.obvavik.lsdk.sampleapp.network.model.feedback

data class UserFeedback(
    val description: String,
    val rating: Int,
)
