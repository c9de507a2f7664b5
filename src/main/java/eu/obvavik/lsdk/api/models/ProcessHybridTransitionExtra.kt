/*
 * Pairs a hybrid transition's trip-start validity flag with the origin of that transition.
 */
package eu.obvavik.lsdk.api.models

data class ProcessHybridTransitionExtra(
    val isValidForTripStart: Boolean,
    val source: ProcessHybridTransitionSource
)
