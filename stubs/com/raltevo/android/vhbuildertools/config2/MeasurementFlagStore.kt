/*
 * Play services measurement's flag store (phenotype flags read through a content provider of the
 * Play services app; play-services-measurement is not served): plain stand-ins with the members
 * the release build's flag readers (the `FlagReader`, `FlagProvider`, `FlagSupplier` and
 * `ProviderBooleanReader` classes of `measurement`) and holders (`ContextHolder`, `ServiceHolder`,
 * `MeasurementFlags` of `config2`) use. No flag service runs here, so each flag reads its default value.
 */
package com.raltevo.android.vhbuildertools.config2

import android.net.Uri
import com.raltevo.android.vhbuildertools.provider.ValueProvider

/** One named flag; the stored value would come from the flag service, so it reads its default. */
class FeatureFlag(val name: String, private val defaultValue: Any?) {
    fun get(): Any? = defaultValue

    /** The name some readers call it by. */
    fun read(): Any? = get()
}

/**
 * Makes the flags of one package. Of the store settings only the name prefix matters here: the
 * others tell the absent service how to read the flags.
 */
class FlagFactory(
    cache: Any?, val uri: Uri, val prefix: String, suffix: String, skipGservices: Boolean,
    preferGservices: Boolean, autoSubpackage: Boolean, directBoot: Boolean, prefixer: Any?,
) {
    fun createFlag(name: String, defaultValue: Any?): FeatureFlag =
        FeatureFlag(prefix + name, defaultValue).also { created.add(it) }

    companion object {
        /** Every flag made so far: the definitions list the readers touch before reading. */
        @JvmField val created: MutableList<FeatureFlag> = java.util.concurrent.CopyOnWriteArrayList()

        /** The measurement package's factory, which the stand-in flag classes below use. */
        @JvmField val measurement = FlagFactory(
            null, FlagUris.contentUriFor("com.google.android.gms.measurement"), "", "", true, false, true, false, null,
        )
    }
}

object FlagUris {
    /** The content address of a package's flags in the flag service. */
    @JvmStatic fun contentUriFor(packageName: String): Uri =
        Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(packageName))
}

/** A class declaring flags. */
interface FeatureFlagSet

interface FeatureFlags
interface CoreFlags
interface IntFlagScope

class FeatureFlagsImpl : FeatureFlags {
    companion object {
        @JvmField val enabled = FlagFactory.measurement.createFlag("measurement.feature_flags.enabled", false)
        @JvmField val booleanSetting = FlagFactory.measurement.createFlag("measurement.feature_flags.boolean_setting", false)
    }
}

class CoreFlagsImpl : CoreFlags {
    companion object {
        @JvmField val longSetting = FlagFactory.measurement.createFlag("measurement.core_flags.long_setting", 0L)
        @JvmField val stringSetting = FlagFactory.measurement.createFlag("measurement.core_flags.string_setting", "")
    }
}

class ToggleFlagsImpl {
    companion object {
        @JvmField val enabled = FlagFactory.measurement.createFlag("measurement.toggle_flags.enabled", false)
    }
}

class NumericFlagsImpl {
    companion object {
        @JvmField val intSetting = FlagFactory.measurement.createFlag("measurement.numeric_flags.int_setting", 0L)
        @JvmField val secondIntSetting = FlagFactory.measurement.createFlag("measurement.numeric_flags.second_int_setting", 0L)
        @JvmField val longSetting = FlagFactory.measurement.createFlag("measurement.numeric_flags.long_setting", 0L)
    }
}

class ProviderFlagsImpl {
    companion object {
        @JvmField val primaryEnabled = FlagFactory.measurement.createFlag("measurement.provider_flags.primary_enabled", false)
        @JvmField val secondaryEnabled = FlagFactory.measurement.createFlag("measurement.provider_flags.secondary_enabled", false)
    }
}

class TextFlagsImpl {
    companion object {
        @JvmField val textValue = FlagFactory.measurement.createFlag("measurement.text_flags.text_value", "")
    }
}

class IntFlag : IntFlagScope {
    companion object {
        @JvmField val enabled = FlagFactory.measurement.createFlag("measurement.int_flag.enabled", false)
    }
}

class LongFlag {
    companion object {
        @JvmField val enabled = FlagFactory.measurement.createFlag("measurement.long_flag.enabled", false)
    }
}

// The suppliers handing out each flag class's one instance.

/** Another name of `ServiceHolder`, which holds the feature flags. */
object FeatureFlagsSupplier : ValueProvider {
    override fun get(): Any = ServiceHolder.INSTANCE.get()
}

object ToggleFlagsSupplier : ValueProvider {
    private val flags = ToggleFlagsImpl()
    override fun get(): Any = flags
}

object NumericFlagsSupplier : ValueProvider {
    private val flags = NumericFlagsImpl()
    override fun get(): Any = flags
}

object ProviderFlagsSupplier : ValueProvider {
    private val flags = ProviderFlagsImpl()
    override fun get(): Any = flags
}

object TextFlagsSupplier : ValueProvider {
    private val flags = TextFlagsImpl()
    override fun get(): Any = flags
}

object LongFlagRegistry : ValueProvider {
    private val flags = LongFlag()
    override fun get(): Any = flags
}

object CoreFlagsHolder {
    @JvmField val supplier: ValueProvider = object : ValueProvider {
        private val flags = CoreFlagsImpl()
        override fun get(): Any = flags
    }
}

/** The feature flags' holder hands on the one that `ServiceHolder` supplies. */
object FeatureFlagsHolder {
    @JvmField val supplier: ValueProvider = ServiceHolder.INSTANCE
}
