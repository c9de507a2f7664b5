package com.raltevo.android.vhbuildertools.devicestate

import com.raltevo.android.vhbuildertools.sync.PermissionedFeature

interface TripDetector : PermissionedFeature {
    /**
     * A suspend call (on the JVM it takes a Continuation and may return COROUTINE_SUSPENDED).
     */
    suspend fun checkTransition()

    fun clear()
}
