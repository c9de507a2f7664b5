/*
 * Pairs a behaviour event with a location that may be null.
 */
package eu.obvavik.lsdk.api.models

data class STEnrichedBehaviourEvent(
    val behaviour: STBehaviourEvent,
    val location: STTagEventLocation?
)
