/*
 * Builds objects for a dependency graph. Each instance holds up to three upstream providers and an
 * index, and get() switches on that index to pull values, cast them to the types the branch
 * expects and construct one result. Every call builds a new result, and none is kept here. Indices
 * 0 and 1 pick one of two sources by a protocol name, and 2 to 14 pass fetched values to a
 * constructor. Any other index assembles a layered builder result from environment config and
 * session storage. Which constructor created the instance decides how thirdProvider may be read.
 */
package com.raltevo.android.vhbuildertools.di

import android.content.Context
import android.content.SharedPreferences
import com.raltevo.android.vhbuildertools.bo.a0
import com.raltevo.android.vhbuildertools.bo.b0
import com.raltevo.android.vhbuildertools.bo.c_3
import com.raltevo.android.vhbuildertools.bo.r
import com.raltevo.android.vhbuildertools.bo.s
import com.raltevo.android.vhbuildertools.bo.t
import com.raltevo.android.vhbuildertools.cd.n
import com.raltevo.android.vhbuildertools.coroutines.MixedHelpers
import com.raltevo.android.vhbuildertools.apiinternal.d0
import com.raltevo.android.vhbuildertools.apiinternal.I
import com.raltevo.android.vhbuildertools.apiinternal.K
import com.raltevo.android.vhbuildertools.apiinternal.a
import com.raltevo.android.vhbuildertools.apiinternal.b
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.devicestate.CallStateDetector
import com.raltevo.android.vhbuildertools.devicestate.CarUiMonitor
import com.raltevo.android.vhbuildertools.devicestate.PhoneCallMonitor
import com.raltevo.android.vhbuildertools.devicestate.ScreenLockMonitor
import com.raltevo.android.vhbuildertools.distraction.PhoneDistractionManager
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.lsdkprovider.AuthInterceptor
import com.raltevo.android.vhbuildertools.md.d
import com.raltevo.android.vhbuildertools.md.H
import com.raltevo.android.vhbuildertools.pd.e
import com.raltevo.android.vhbuildertools.sd.c
import com.raltevo.android.vhbuildertools.storage.LsdkLocalStorage
import com.raltevo.android.vhbuildertools.storage.SmartphoneCrashStorage
import com.raltevo.android.vhbuildertools.storage.UserSessionStorage
import com.raltevo.android.vhbuildertools.sync.ActivityTransitionManager
import com.raltevo.android.vhbuildertools.sync.ForegroundServiceManager
import com.raltevo.android.vhbuildertools.sync.HybridDetectorManager
import com.raltevo.android.vhbuildertools.sync.TripBatteryGuard
import com.raltevo.android.vhbuildertools.xd.g
import eu.obvavik.lsdk.api.LsdkEnvConfig
import java.util.concurrent.TimeUnit

class ServiceFactory : com.raltevo.android.vhbuildertools.providers.ScopedProvider {
    val firstProvider: com.raltevo.android.vhbuildertools.provider.ValueProvider
    val secondProvider: com.raltevo.android.vhbuildertools.provider.ValueProvider
    /**
     * Typed Any because it holds a ValueProvider for indices 0 to 14 and a MixedHelpers for the
     * last branch. Each branch casts it to the type it needs, and a mismatch throws
     * ClassCastException.
     */
    val thirdProvider: Any
    /**
     * Selects the branch in get(). The first constructor must receive a value from 0 to 14,
     * because any larger value reaches the branch that casts thirdProvider to MixedHelpers.
     */
    val providerIndex: Int

    constructor(
        firstProvider: com.raltevo.android.vhbuildertools.provider.ValueProvider,
        secondProvider: com.raltevo.android.vhbuildertools.provider.ValueProvider,
        thirdProvider: com.raltevo.android.vhbuildertools.provider.ValueProvider,
        providerIndex: Int
    ) {
        this.providerIndex = providerIndex
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
    }

    /**
     * Fixes the index at 15, so get() always takes the else branch, the only branch that reads
     * thirdProvider as MixedHelpers. The ScopedProvider argument is stored in a ValueProvider
     * field.
     */
    constructor(
        thirdProvider: MixedHelpers,
        firstProvider: com.raltevo.android.vhbuildertools.providers.ScopedProvider,
        secondProvider: com.raltevo.android.vhbuildertools.provider.ValueProvider
    ) {
        this.providerIndex = 15
        this.thirdProvider = thirdProvider
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
    }

    /**
     * Provider order differs between branches. Index 6 reads logger, context, repository; index 8
     * reads context, logger, repository; index 9 reads logger, repository, context. The wiring
     * that creates each instance must match its branch, or the casts throw.
     */
    override fun get(): Any = when (providerIndex) {
        0 -> {
            val apiConfig = firstProvider.get() as d
            // Only the wrapper matching the name is asked for its value. "MQTT_5_0" uses
            // secondProvider and "MQTT_3_1_1" uses thirdProvider; any other name throws
            // IllegalStateException.
            val lazyRestApi = com.raltevo.android.vhbuildertools.providers.CachingProvider.wrapLazy(secondProvider)
            val lazyMqtt = com.raltevo.android.vhbuildertools.providers.CachingProvider.wrapLazy(thirdProvider as com.raltevo.android.vhbuildertools.provider.ValueProvider)
            // Picks the implementation that matches the configured protocol version
            val result: e? = when (apiConfig.H.name) {
                "MQTT_5_0" -> lazyRestApi.get() as e?
                "MQTT_3_1_1" -> lazyMqtt.get() as e?
                else -> throw IllegalStateException()
            }
            // A null from the selected source is rejected here, so callers of this index never
            // receive null.
            if (result == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            result
        }
        1 -> {
            val apiConfig = firstProvider.get() as d
            val lazyRestApi = com.raltevo.android.vhbuildertools.providers.CachingProvider.wrapLazy(secondProvider)
            val lazyMqtt = com.raltevo.android.vhbuildertools.providers.CachingProvider.wrapLazy(thirdProvider as com.raltevo.android.vhbuildertools.provider.ValueProvider)
            // Same selection as index 0, but the chosen value is cast to c instead of e.
            val result: c? = when (apiConfig.H.name) {
                "MQTT_5_0" -> lazyRestApi.get() as c?
                "MQTT_3_1_1" -> lazyMqtt.get() as c?
                else -> throw IllegalStateException()
            }
            if (result == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            result
        }
        2 -> {
            val apiService = firstProvider.get() as e
            val apiConfig = secondProvider.get() as d
            val serviceHolder = (thirdProvider as com.raltevo.android.vhbuildertools.provider.ValueProvider).get() as com.raltevo.android.vhbuildertools.ne.a
            // pd.a receives the three values in provider order: first, second, third.
            com.raltevo.android.vhbuildertools.pd.a(apiService, apiConfig, serviceHolder)
        }
        3 -> {
            val configSource = firstProvider.get() as com.raltevo.android.vhbuildertools.fe.c
            val tokenSource = secondProvider.get() as com.raltevo.android.vhbuildertools.ce.e
            val statusSource = (thirdProvider as com.raltevo.android.vhbuildertools.provider.ValueProvider).get() as com.raltevo.android.vhbuildertools.de.d
            // g receives the values in provider order, and each provider must yield fe.c, ce.e and
            // de.d respectively or its cast throws.
            g(configSource, tokenSource, statusSource)
        }
        4 -> {
            val serviceHolder = firstProvider.get() as com.raltevo.android.vhbuildertools.ne.a
            val lazySdkLogger = com.raltevo.android.vhbuildertools.providers.CachingProvider.wrapLazy(secondProvider)
            val lazyApiConfig = com.raltevo.android.vhbuildertools.providers.CachingProvider.wrapLazy(thirdProvider as com.raltevo.android.vhbuildertools.provider.ValueProvider)
            // The returned value comes from thirdProvider, cast to yd.c. A null value throws
            // below.
            val result = lazyApiConfig.get() as com.raltevo.android.vhbuildertools.yd.c?
            if (result == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            result
        }
        5 -> {
            val logger = firstProvider.get() as SdkLogger
            val lazyRepository = secondProvider.get() as LsdkDataRepository
            val lsdkStorage = (thirdProvider as com.raltevo.android.vhbuildertools.provider.ValueProvider).get() as LsdkLocalStorage
            // Only the repository from secondProvider is passed to the constructor.
            PhoneDistractionManager(lazyRepository)
        }
        6 -> {
            val logger = firstProvider.get() as SdkLogger
            val context = secondProvider.get() as Context
            val repository = (thirdProvider as com.raltevo.android.vhbuildertools.provider.ValueProvider).get() as LsdkDataRepository
            ActivityTransitionManager(context, repository, logger)
        }
        7 -> {
            val logger = firstProvider.get() as SdkLogger
            val context = secondProvider.get() as Context
            val repository = (thirdProvider as com.raltevo.android.vhbuildertools.provider.ValueProvider).get() as LsdkDataRepository
            ForegroundServiceManager(context, repository, logger)
        }
        8 -> {
            val context = firstProvider.get() as Context
            val logger = secondProvider.get() as SdkLogger
            val repository = (thirdProvider as com.raltevo.android.vhbuildertools.provider.ValueProvider).get() as LsdkDataRepository
            // Context comes from firstProvider here, unlike indices 6 and 7, where it comes from
            // secondProvider.
            HybridDetectorManager(context, repository, logger)
        }
        9 -> {
            val logger = firstProvider.get() as SdkLogger
            val repository = secondProvider.get() as LsdkDataRepository
            val context = (thirdProvider as com.raltevo.android.vhbuildertools.provider.ValueProvider).get() as Context
            // Here the repository comes from secondProvider and the context from thirdProvider.
            TripBatteryGuard(context, repository, logger)
        }
        10 -> {
            val logger = firstProvider.get() as SdkLogger
            val context = secondProvider.get() as Context
            val repository = (thirdProvider as com.raltevo.android.vhbuildertools.provider.ValueProvider).get() as LsdkDataRepository
            // Indices 10 to 13 share one provider layout and pass only context and repository to
            // their constructors.
            CallStateDetector(context, repository)
        }
        11 -> {
            val logger = firstProvider.get() as SdkLogger
            val context = secondProvider.get() as Context
            val repository = (thirdProvider as com.raltevo.android.vhbuildertools.provider.ValueProvider).get() as LsdkDataRepository
            CarUiMonitor(context, repository)
        }
        12 -> {
            val logger = firstProvider.get() as SdkLogger
            val context = secondProvider.get() as Context
            val repository = (thirdProvider as com.raltevo.android.vhbuildertools.provider.ValueProvider).get() as LsdkDataRepository
            PhoneCallMonitor(context, repository)
        }
        13 -> {
            val logger = firstProvider.get() as SdkLogger
            val context = secondProvider.get() as Context
            val repository = (thirdProvider as com.raltevo.android.vhbuildertools.provider.ValueProvider).get() as LsdkDataRepository
            ScreenLockMonitor(context, repository)
        }
        14 -> {
            val sharedPreferences = firstProvider.get() as SharedPreferences
            val logger = secondProvider.get() as SdkLogger
            val jsonSerializer = (thirdProvider as com.raltevo.android.vhbuildertools.provider.ValueProvider).get() as com.raltevo.android.vhbuildertools.serialization.JsonSerializer
            // Preferences, logger and serializer are passed in provider order.
            SmartphoneCrashStorage(sharedPreferences, logger, jsonSerializer)
        }
        else -> {
            // This cast throws unless the second constructor built this instance.
            val module = thirdProvider as MixedHelpers
            val lsdkEnvConfig = firstProvider.get() as LsdkEnvConfig
            val sessionStorage = secondProvider.get() as UserSessionStorage
            emptySet<Any>()
            val loggingLevel = com.raltevo.android.vhbuildertools.no.a.NONE

            // Built from the environment config and session storage read from the first and second
            // providers.
            val authInterceptor = AuthInterceptor(lsdkEnvConfig, sessionStorage)

            val clientBuilder = a0()
            // c_3, r, s and t are all set on clientBuilder before it is handed to b0.
            clientBuilder.c_3.add(authInterceptor)
            // The same 60-second value, produced by co.b.b, goes into r, s and t.
            clientBuilder.r = com.raltevo.android.vhbuildertools.co.b.b(60L, TimeUnit.SECONDS)
            clientBuilder.s = com.raltevo.android.vhbuildertools.co.b.b(60L, TimeUnit.SECONDS)
            clientBuilder.t = com.raltevo.android.vhbuildertools.co.b.b(60L, TimeUnit.SECONDS)
            val builtClient = b0(clientBuilder)

            val retrofitBuilder = d0()
            val jsonSerializer = n()
            // A fresh n is wrapped by vo.a and appended to the builder's K list. The unchecked
            // cast lets it be added whatever K's declared element type is.
            val jsonInterceptor = com.raltevo.android.vhbuildertools.vo.a(jsonSerializer)
            @Suppress("UNCHECKED_CAST")
            (retrofitBuilder.K as MutableList<Any>).add(jsonInterceptor)
            retrofitBuilder.a(lsdkEnvConfig.baseUrl)
            retrofitBuilder.I = builtClient

            // The result of b() is what this branch returns.
            retrofitBuilder.b()
        }
    }
}
