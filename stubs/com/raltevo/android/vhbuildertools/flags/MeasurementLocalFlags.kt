/*
 * Play services measurement's local, probe and remote flag classes (not served): stand-ins on the
 * flag store stand-in (`config2/MeasurementFlagStore.kt`), each with its holder's supplier.
 */
package com.raltevo.android.vhbuildertools.flags

import com.raltevo.android.vhbuildertools.config2.FlagFactory
import com.raltevo.android.vhbuildertools.provider.ValueProvider

interface LocalFlags
interface ProbeFlags
interface RemoteFlags

class LocalFlagsImpl : LocalFlags {
    companion object {
        @JvmField val flag = FlagFactory.measurement.createFlag("measurement.local_flags.flag", false)
    }
}

class ProbeFlagsImpl : ProbeFlags {
    companion object {
        @JvmField val flag = FlagFactory.measurement.createFlag("measurement.probe_flags.flag", false)
    }
}

class RemoteFlagsImpl : RemoteFlags {
    companion object {
        @JvmField val flag = FlagFactory.measurement.createFlag("measurement.remote_flags.flag", false)
    }
}

object LocalFlagsHolder {
    @JvmField val supplier: ValueProvider = object : ValueProvider {
        private val flags = LocalFlagsImpl()
        override fun get(): Any = flags
    }
}

object ProbeFlagsHolder {
    @JvmField val supplier: ValueProvider = object : ValueProvider {
        private val flags = ProbeFlagsImpl()
        override fun get(): Any = flags
    }
}

object RemoteFlagsHolder {
    @JvmField val supplier: ValueProvider = object : ValueProvider {
        private val flags = RemoteFlagsImpl()
        override fun get(): Any = flags
    }
}
