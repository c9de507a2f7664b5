/* Compose runtime's node Updater under another readable name (see updater/Updaters.kt). */
package com.raltevo.android.vhbuildertools.nodes

typealias NodeUpdates = com.raltevo.android.vhbuildertools.updater.Updaters
