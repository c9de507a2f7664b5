/*
 * Play services location's ActivityTransitionEvent elapsed time under the two shrunk property
 * names its callers read (elapsedRealtimeNanos, timestampNanos), handing on to the real getter.
 */
package com.raltevo.android.vhbuildertools.transitions

val ActivityTransitionRecord.elapsedRealtimeNanos: Long get() = elapsedRealTimeNanos

val ActivityTransitionRecord.timestampNanos: Long get() = elapsedRealTimeNanos
