/*
 * Runs the command sync inside a coroutineScope, and launch returns once it finishes.
 */
package com.raltevo.android.vhbuildertools.sync2

import kotlinx.coroutines.coroutineScope

class SyncLauncher(
    private val service: CachedRemoteCommands
) {
    suspend fun launch() {
        coroutineScope {
            service.syncCommands()
        }
    }
}
