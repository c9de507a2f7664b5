/*
 * Wraps a list of Feedback entries in one object.
 */
package eu.obvavik.lsdk.sampleapp.network.model.feedback

data class Feedbacks(
    val feedbacks: List<Feedback>
)
