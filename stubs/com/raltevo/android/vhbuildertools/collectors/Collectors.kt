/*
 * Stand-ins for the Tealium collectors the app enables (see core2/TealiumInstance.kt): each names
 * the data the client adds to tracked events (app, connectivity, device, time, session).
 */
package com.raltevo.android.vhbuildertools.collectors

import com.raltevo.android.vhbuildertools.core2.TrackedTypes

object AppCollector : TrackedTypes()
object ConnectivityCollector : TrackedTypes()
object DeviceCollector : TrackedTypes()
object TimeCollector : TrackedTypes()
object SessionCollector : TrackedTypes()
