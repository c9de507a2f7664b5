package com.raltevo.android.vhbuildertools.sync

import eu.obvavik.lsdk.api.models.ManagerLifecycle

/**
 * A lifecycle-scoped feature whose start and stop are suspend calls.
 */
interface TripManager : PermissionedFeature {
    val lifecycle: ManagerLifecycle

    suspend fun start()

    suspend fun stop()
}
