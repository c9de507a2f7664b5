/* Compose runtime's node Updater under another readable name (see Updaters.kt). */
package com.raltevo.android.vhbuildertools.updater

typealias NodeUpdates = Updaters
