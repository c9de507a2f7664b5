/*
 * Short name of Play services location's ActivityTransitionEvent (the shrinker put it here as
 * `transitions.ActivityTransitionRecord`; callers also name it `ActivityTransitionEvent2` and
 * `transition.ActivityTransitionSample`, and point at this one by import alias). The shrunk
 * constructor takes the elapsed time first: the factory below hands on to the real constructor.
 */
package com.raltevo.android.vhbuildertools.transitions

import com.google.android.gms.location.ActivityTransitionEvent

typealias ActivityTransitionRecord = ActivityTransitionEvent

/** ActivityTransitionEvent(activityType, transitionType, elapsedRealTimeNanos) */
fun ActivityTransitionRecord(elapsedRealTimeNanos: Long, activityType: Int, transitionType: Int) =
    ActivityTransitionEvent(activityType, transitionType, elapsedRealTimeNanos)
