/*
 * Stand-in for the Tealium client's module registry (Tealium is not served), beside
 * core2/TealiumInstance.kt: the modules the instance holds, looked up by type.
 */
package com.raltevo.android.vhbuildertools.core2

import java.util.Collections

class ModuleRegistry {
    /** The modules, in the order added; callers lock on it to look them up. */
    val entries: MutableList<Any> = Collections.synchronizedList(mutableListOf())

    fun <T> getModulesOfType(type: Class<T>): List<T> = synchronized(entries) { entries.filterIsInstance(type) }
}
