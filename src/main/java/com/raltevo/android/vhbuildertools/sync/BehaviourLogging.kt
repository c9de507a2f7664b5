package com.raltevo.android.vhbuildertools.sync

import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.STEnrichedBehaviourEvent

/**
 * Stores a live behaviour event against the ongoing trip as the historical path does: the mean
 * acceleration as value and the STBehaviourEvent as extra, which is what the firehose upload reads
 * back into a BehaviourDto. The location only goes back to the caller.
 */
suspend fun BehaviourManager.logBehaviour(event: STEnrichedBehaviourEvent) {
    database.createEvent(
        LsdkFeature.BEHAVIOUR,
        event.behaviour.meanAcceleration.toString(),
        serializer.serialize(event.behaviour)
    )
}
