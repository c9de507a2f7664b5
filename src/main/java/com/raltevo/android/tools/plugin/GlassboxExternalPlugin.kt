/*
 * Exposes the shared Engine through the external-plugin interface. init creates the single plugin
 * and sets glaMonitor to the Engine singleton, and getExternalParams reports the names of located
 * classes.
 */
package com.raltevo.android.tools.plugin

import com.soltefen.mobile.Glassbox
import com.soltefen.mobile.external.plugins.ExternalPlugin
import com.raltevo.android.tools.masking2.ClassLocator

class GlassboxExternalPlugin private constructor() : ExternalPlugin {

    companion object {

        internal var glaMonitor: Engine? = null
            private set

        @JvmStatic
        private var instance: ExternalPlugin? = null

        @JvmStatic
        @Synchronized
        fun init(): ExternalPlugin {
            return instance ?: GlassboxExternalPlugin().also {
                instance = it
                glaMonitor = Engine.getInstance2()
            }
        }
    }

    override fun getExternalEngine(): Glassbox.ExternalPlatformEngine {
        // This cannot be null: the constructor is private and init sets glaMonitor when it creates
        // the instance.
        return glaMonitor!!
    }

    override fun getExternalParams(): Map<Int, String> {
        val map = HashMap<Int, String>()
        // Keys 100 and 101 are present only when their class is found, so the map may be empty.
        ClassLocator.findDefaultClass()?.let {
            map[100] = it.name
        }
        ClassLocator.findRootClass()?.let {
            map[101] = it.name
        }
        return map
    }
}
