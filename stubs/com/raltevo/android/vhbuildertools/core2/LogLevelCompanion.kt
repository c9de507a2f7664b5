/*
 * Stand-in for the companion of Tealium's LogLevel (Tealium is not served; see TealiumInstance.kt): the enum
 * core2.LogLevel holds one instance, and no file calls a member of it.
 */
package com.raltevo.android.vhbuildertools.core2

class LogLevelCompanion
