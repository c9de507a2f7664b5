/*
 * Supplies one of three objects, chosen by type. Type 0 builds a JsonSerializer around Gson-style
 * settings, and paramsProvider must yield an LsdkConfigurationAdapter for it. Type 1 creates that
 * kind of adapter from an SdkLogger. Any other value passes MessageSenderService's class to b on
 * the object from paramsProvider and returns the result as a MessageSender. The module argument is
 * only cast, to ColumnRenameSpec or MixedHelpers, so passing the wrong module fails with
 * ClassCastException even though its value is never used. Each get call builds a fresh object;
 * nothing is cached here.
 */
package com.raltevo.android.vhbuildertools.lsdkprovider

import com.raltevo.android.vhbuildertools.cd.a0
import com.raltevo.android.vhbuildertools.cd.h
import com.raltevo.android.vhbuildertools.cd.i0
import com.raltevo.android.vhbuildertools.cd.n
import com.raltevo.android.vhbuildertools.cd.q
import com.raltevo.android.vhbuildertools.cd.x
import com.raltevo.android.vhbuildertools.config2.AdobeIdentityStore
import com.raltevo.android.vhbuildertools.coroutines.ColumnRenameSpec
import com.raltevo.android.vhbuildertools.coroutines.MixedHelpers
import com.raltevo.android.vhbuildertools.fd.d0
import com.raltevo.android.vhbuildertools.fd.w
import com.raltevo.android.vhbuildertools.fd.z
import com.raltevo.android.vhbuildertools.jd.a
import com.raltevo.android.vhbuildertools.jd.b
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.parcel.ParcelReader
import com.raltevo.android.vhbuildertools.session.MessageSender
import com.raltevo.android.vhbuildertools.session.MessageSenderService
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.uo.v0
import com.raltevo.android.vhbuildertools.uo.b

import eu.obvavik.lsdk.api.LsdkConfiguration
import eu.obvavik.lsdk.api.LsdkConfigurationAdapter

import com.google.gson.ToNumberPolicy
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList

class ProviderFactory(
    val module: Any,
    val paramsProvider: com.raltevo.android.vhbuildertools.provider.ValueProvider,
    val type: Int,
) : com.raltevo.android.vhbuildertools.providers.ScopedProvider {

    /**
     * The branches return unrelated types, so callers must cast the result to match the type this
     * factory was built with.
     */
    override fun get() = when (type) {
        0 -> {
            val module = module as ColumnRenameSpec
            val params = paramsProvider.get() as LsdkConfigurationAdapter
            // Builds the Gson instance with the configuration adapter registered for LsdkConfiguration
            val excluder = com.raltevo.android.vhbuildertools.ed.g.J
            val longSerializationPolicy = a0.DEFAULT
            val fieldNamingPolicy = h.IDENTITY
            val instanceCreators = HashMap<Any?, Any?>()
            val factories = ArrayList<Any?>()
            val hierarchyFactories = ArrayList<Any?>()
            // Gson's default number strategies.
            val objectToNumberStrategy = ToNumberPolicy.DOUBLE
            val numberToNumberStrategy = ToNumberPolicy.LAZILY_PARSED_NUMBER
            val reflectionFilters = LinkedList<Any?>()
            // params is expected to be an x, a q or an i0, and that combined test is handed to
            // checkArgument. An object that is both an x or q and an i0 would add two factories.
            val isSerializer = params is x
            ParcelReader.checkArgument(isSerializer || params is q || (params as Any) is i0)
            if (isSerializer || params is q) {
                val typeToken = com.raltevo.android.vhbuildertools.jd.a(LsdkConfiguration::class.java)
                val matchRawType = typeToken.b === typeToken.a
                factories.add(w(params, typeToken, matchRawType))
            }
            if ((params as Any) is i0) {
                val typeToken = com.raltevo.android.vhbuildertools.jd.a(LsdkConfiguration::class.java)
                val typeAdapter = (params as Any) as i0
                val defaultFactory = d0.a
                factories.add(z(typeToken, typeAdapter, 2))
            }
            val size = factories.size
            // This sizes the list for every factory plus three spare slots. With the one adapter
            // factory and no hierarchy factories, that is 0 + 1 + 3 = 4.
            val capacity = hierarchyFactories.size + size + 3
            val allFactories = ArrayList<Any?>(capacity)
            allFactories.addAll(factories)
            // allFactories holds the registered factories in reverse order, followed by the
            // hierarchy factories, also reversed. With the single factory here, reversing changes
            // nothing.
            Collections.reverse(allFactories)
            val reversedHierarchyFactories = ArrayList<Any?>(hierarchyFactories)
            Collections.reverse(reversedHierarchyFactories)
            allFactories.addAll(reversedHierarchyFactories)
            val sqlTypesSupported = com.raltevo.android.vhbuildertools.id.e.a_3
            // n gets its own copies of the local collections, except allFactories, which is passed
            // as built.
            val instanceCreatorsCopy = HashMap<Any?, Any?>(instanceCreators)
            val factoriesCopy = ArrayList<Any?>(factories)
            val hierarchyFactoriesCopy = ArrayList<Any?>(hierarchyFactories)
            val reflectionFiltersCopy = ArrayList<Any?>(reflectionFilters)
            // The SDK's stores read it through JsonSerializer (LsdkDataRepository takes one).
            JsonSerializer(n(
                excluder,
                fieldNamingPolicy,
                instanceCreatorsCopy,
                true,
                true,
                longSerializationPolicy,
                factoriesCopy,
                hierarchyFactoriesCopy,
                allFactories,
                objectToNumberStrategy,
                numberToNumberStrategy,
                reflectionFiltersCopy,
            ))
        }
        1 -> {
            val module = module as ColumnRenameSpec
            val log = paramsProvider.get() as SdkLogger
            LsdkConfigurationAdapter(log)
        }
        else -> {
            val module = module as MixedHelpers
            val retro = paramsProvider.get() as v0
            // checkNotNull runs on the cast result before it is returned, so a missing service is
            // caught here instead of at first use.
            val service = retro.b(MessageSenderService::class.java) as MessageSender
            AdobeIdentityStore.checkNotNull(service)
            service
        }
    }
}
