/*
 * Tealium's module context (Tealium is not served by a registry here): a stand-in holding the
 * client configuration its modules read when they are created (`marker/TimedEventsModule`).
 */
package com.raltevo.android.vhbuildertools.core2

class ModuleSetup(@JvmField val config: ClientConfig)
