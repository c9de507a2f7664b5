package com.raltevo.android.vhbuildertools.sync

/** LsdkSensors starts the monitor by this name; TripMonitor.a is its suspend body, written in Java. */
suspend fun TripMonitor.start() = a()
