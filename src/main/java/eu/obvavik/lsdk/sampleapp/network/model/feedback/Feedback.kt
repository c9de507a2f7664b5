/*
 * Describes one feedback form: its id, lowest allowed review rating and maximum review length.
 */
package eu.obvavik.lsdk.sampleapp.network.model.feedback

data class Feedback(
    val feedbackId: String,
    val minRatingReview: Int,
    val maxCharsReview: Int
)
