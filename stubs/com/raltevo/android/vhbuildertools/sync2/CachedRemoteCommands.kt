/*
 * Stand-in for Tealium's cached remote commands (`sync2.CachedRemoteCommands`; Tealium is not served), whose
 * sync the copy `sync2.SyncLauncher` runs. The stand-in client (core2/TealiumInstance.kt) loads no remote
 * commands, so there are none to sync.
 */
package com.raltevo.android.vhbuildertools.sync2

class CachedRemoteCommands {
    suspend fun syncCommands() {}
}
