/*
 * Builds each object of the app's dependency graph on demand: a ServiceProvider pairs the graph
 * with one integer id, and get runs the matching branch, which pulls its own inputs from other
 * bindings of the same graph and casts them to the types it needs. The private extension
 * properties at the end rename the graph's fields to the names the branches read, so a branch
 * reaches another binding through that binding's provider. Network services follow a fixed chain:
 * a Retrofit is assembled from a client builder, the Moshi adapter, a base URL and an interceptor
 * or cookie jar, and each API interface is then created from a Retrofit binding. Many repositories
 * are picked at build time by the flag in MockPreferences, returning a fake when it is set and a
 * remote implementation otherwise.
 */
package com.raltevo.android.vhbuildertools.config

import android.content.Context
import android.content.SharedPreferences
import android.location.Geocoder
import android.media.AudioManager
import android.security.keystore.KeyGenParameterSpec

import androidx.security.crypto.MasterKeys

import com.raltevo.android.vhbuildertools.anomalies2.AnomalyRemoteSource
import com.raltevo.android.vhbuildertools.anomalies2.FakeAnomalySource
import com.raltevo.android.vhbuildertools.appinfo.SuspendFetcher
import com.raltevo.android.vhbuildertools.appinfo.AppInfoRepository
import com.raltevo.android.vhbuildertools.auth4.AuthStore
import com.raltevo.android.vhbuildertools.auth4.AuthRepository as PreferencesAuthStore
import com.raltevo.android.vhbuildertools.bo.a0
import com.raltevo.android.vhbuildertools.bo.c_3
import com.raltevo.android.vhbuildertools.bo.g
import com.raltevo.android.vhbuildertools.bo.j
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer as n
import com.raltevo.android.vhbuildertools.cookie.SessionCookieJar
import com.raltevo.android.vhbuildertools.custommessage.CustomMessageSource
import com.raltevo.android.vhbuildertools.custommessage.FakeCustomMessageSource
import com.raltevo.android.vhbuildertools.apiinternal.d0
import com.raltevo.android.vhbuildertools.apiinternal.K
import com.raltevo.android.vhbuildertools.apiinternal.I
import com.raltevo.android.vhbuildertools.apiinternal.a
import com.raltevo.android.vhbuildertools.apiinternal.b
import com.raltevo.android.vhbuildertools.zb.a
import com.raltevo.android.vhbuildertools.dgtag.DgTagRemoteSource
import com.raltevo.android.vhbuildertools.feedback.FakeFeedbackSource
import com.raltevo.android.vhbuildertools.feedback.RemoteFeedbackSource
import com.raltevo.android.vhbuildertools.blescan.BleScanManager
import com.raltevo.android.vhbuildertools.cj.InviteFriendsFetcher
import com.raltevo.android.vhbuildertools.cj.CoroutineFetcher
import com.raltevo.android.vhbuildertools.jg.b0
import com.raltevo.android.vhbuildertools.ln.j0
import com.raltevo.android.vhbuildertools.uniprovider.UniProvider
import com.raltevo.android.vhbuildertools.logging.LoggerAdapter
import com.raltevo.android.vhbuildertools.auth2.AuthRepository
import com.raltevo.android.vhbuildertools.auth2.FakeAuthRemote
import com.raltevo.android.vhbuildertools.messaging.CustomMessageHandler
import com.raltevo.android.vhbuildertools.messaging.NotificationLogger
import com.raltevo.android.vhbuildertools.messaging.SyncFcmTokenManager
import com.raltevo.android.vhbuildertools.mock.MockPreferences
import com.raltevo.android.vhbuildertools.network.AuthInterceptor
import com.raltevo.android.vhbuildertools.network.ClientInfoInterceptor
import com.raltevo.android.vhbuildertools.network.RefreshTokenInterceptor
import com.raltevo.android.vhbuildertools.network.RequestIdInterceptor
import com.raltevo.android.vhbuildertools.notification.FakeNotificationRepository
import com.raltevo.android.vhbuildertools.notification.RemoteNotificationRepository
import com.raltevo.android.vhbuildertools.onboarding.PreferencesHolder
import com.raltevo.android.vhbuildertools.onboarding.OnBoardingStatusStub
import com.raltevo.android.vhbuildertools.onboarding.OnBoardingStatusUpdater
import com.raltevo.android.vhbuildertools.pairing.FakeTagRepository
import com.raltevo.android.vhbuildertools.tags.TagRepository
import com.raltevo.android.vhbuildertools.tagdata.FakeTagDataSource
import com.raltevo.android.vhbuildertools.tagdata.TagLastPositionRepository
import com.raltevo.android.vhbuildertools.userprefs.UserPreferences
import com.raltevo.android.vhbuildertools.lsdkstartup.LsdkStarter
import com.raltevo.android.vhbuildertools.api.CustomMessageApi as CustomMessageRepository
import com.raltevo.android.vhbuildertools.api.SessionApi
import com.raltevo.android.vhbuildertools.serviceactions.RescueRepositoryImpl
import com.raltevo.android.vhbuildertools.serviceactions.StubRescueRepository
import com.raltevo.android.vhbuildertools.sensing.DgTagController
import com.raltevo.android.vhbuildertools.sensing.MqttUploadDelegate
import com.raltevo.android.vhbuildertools.sensing.SensingManager
import com.raltevo.android.vhbuildertools.sensing.AppIdProvider
import com.raltevo.android.vhbuildertools.sensing.TagSdkDelegate
import com.raltevo.android.vhbuildertools.api2.AnomalyApi
import com.raltevo.android.vhbuildertools.api2.ConfigApi
import com.raltevo.android.vhbuildertools.api2.RegistrationApi
import com.raltevo.android.vhbuildertools.api2.CustomMessageApi
import com.raltevo.android.vhbuildertools.api2.TagConfigApi
import com.raltevo.android.vhbuildertools.api2.FeedbackApi
import com.raltevo.android.vhbuildertools.api2.InviteFriendsApi
import com.raltevo.android.vhbuildertools.api2.TagPositionApi
import com.raltevo.android.vhbuildertools.api2.LoginApi
import com.raltevo.android.vhbuildertools.api2.NotificationApi
import com.raltevo.android.vhbuildertools.api2.OnboardingApi
import com.raltevo.android.vhbuildertools.api2.RefreshTokenApi
import com.raltevo.android.vhbuildertools.api2.BodyguardApi
import com.raltevo.android.vhbuildertools.api2.TagStatsApi
import com.raltevo.android.vhbuildertools.api2.SsoApi
import com.raltevo.android.vhbuildertools.api2.TagPairingApi
import com.raltevo.android.vhbuildertools.kj.ApiKeyInterceptor
import com.raltevo.android.vhbuildertools.setup.LsdkRegistrationInterceptor
import com.raltevo.android.vhbuildertools.crashreporting.CrashlyticsSetup
import com.raltevo.android.vhbuildertools.tagstats.TagStatsFetcher as FakeTagStatsFetcher
import com.raltevo.android.vhbuildertools.tagstats.PreferenceStore as TagStatsFetcher
import com.raltevo.android.vhbuildertools.store.PreferenceStore
import com.raltevo.android.vhbuildertools.sso.SsoAccountRetriever
import com.raltevo.android.vhbuildertools.hybriddetect.LsdkHybridDetector
import com.raltevo.android.vhbuildertools.ui3.UnauthorizedRefresher
import com.raltevo.android.vhbuildertools.ui3.TokenRefresher
import com.raltevo.android.vhbuildertools.ui3.TokenRefresh
import com.raltevo.android.vhbuildertools.transition.UIOnboardingWarning
import com.raltevo.android.vhbuildertools.uo.v0
import com.raltevo.android.vhbuildertools.uo.b
import com.raltevo.android.vhbuildertools.v5.p0
import com.raltevo.android.vhbuildertools.config2.t4
import com.raltevo.android.vhbuildertools.w5.i0

import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.LsdkEnvConfig
import eu.obvavik.lsdk.api.LsdkFactory
import eu.obvavik.lsdk.api.RegistrationEnvConfig
import eu.obvavik.lsdk.sampleapp.network.model.ApiBaseUrl
import eu.obvavik.lsdk.sampleapp.network.model.HybridDevice
import eu.obvavik.lsdk.sampleapp.network.model.hybrid.HybridSettings
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagConfiguration
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagSettings
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagVehicleSetup

import java.util.Locale

/**
 * Switching provider of the dependency graph: each call to [get] builds the
 * dependency selected by [providerId] from the bindings held by [component].
 */
class ServiceProvider(
    val component: AppServiceGraph,
    val providerId: Int,
) : com.raltevo.android.vhbuildertools.provider.ValueProvider {

    /**
     * Runs the branch for providerId on every call and returns the result as Any, so each caller
     * casts it back, as the branches here do with their own inputs. The with(component) block lets
     * the graph's fields and the extension properties below resolve without a receiver. This
     * method holds no state of its own, so any reuse of a built object depends on how the graph
     * holds its providers. Ids run from 0 to 68 without gaps; any other id is not rejected at
     * construction but throws AssertionError carrying the id when get is called.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod", "UNCHECKED_CAST")
    override fun get(): Any = with(component) {
        when (providerId) {
            0 -> {
                val context = applicationContextModule.a
                t4.p(context)
                val spec: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
                // MasterKeys.getOrCreate returns the alias of an AES-256-GCM master key in the
                // Android Keystore, generating the key on first use; that alias, the store name
                // "sampleapp_prefs", the context and the two scheme constants are then passed on,
                // and that call's result is what id 0 provides.
                val masterKeyAlias = MasterKeys.getOrCreate(spec)
                com.raltevo.android.vhbuildertools.l5.f.a(
                    "sampleapp_prefs",
                    masterKeyAlias,
                    context,
                    com.raltevo.android.vhbuildertools.l5.d.AES256_SIV,
                    com.raltevo.android.vhbuildertools.l5.e.AES256_GCM,
                )
            }
            1 -> {
                val context = applicationContextModule.a
                t4.p(context)
                // Android returns the same SharedPreferences object for repeated calls with the
                // same name in one process, and this name keeps it a separate file from the
                // "sampleapp_prefs" store used in id 0.
                val sharedPreferences = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                t4.p(sharedPreferences)
                sharedPreferences
            }
            2 -> {
                val preferences = preferencesProvider.get() as SharedPreferences
                val parser = jsonParserProvider.get() as n
                // Missing or unreadable stored values fall back to null
                val configuration: TagConfiguration? = try {
                    val json = preferences.getString("sample_dg_tag_config", null)
                    if (json != null) {
                        parser.b(TagConfiguration::class.java, json) as TagConfiguration?
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
                // The two keys are parsed in separate try blocks, so one failure does not discard
                // the other: with malformed JSON under "sample_dg_tag_config" and a valid
                // "sample_vehicle_setup", the result is TagSettings(null, setup). Exceptions from
                // either block are dropped without logging.
                var setup: TagVehicleSetup? = null
                try {
                    val json = preferences.getString("sample_vehicle_setup", null)
                    if (json != null) {
                        setup = parser.b(TagVehicleSetup::class.java, json) as TagVehicleSetup?
                    }
                } catch (e: Exception) {
                }
                // Both fields are null when neither key is stored, so consumers of TagSettings
                // have to accept nulls.
                TagSettings(configuration, setup)
            }
            3 -> n()
            4 -> {
                val context = applicationContextModule.a
                t4.p(context)
                val envConfig: LsdkEnvConfig = envConfigModule.lsdkEnvConfig
                t4.p(envConfig)
                // The ISensingV3 created here from the application context and the environment's
                // LsdkEnvConfig is the type that nine other branches (ids 5, 6, 7, 10, 11, 25, 26,
                // 30 and 50) request through sensingProvider.
                val sensing: ISensingV3 = LsdkFactory.create(context, envConfig)
                t4.p(sensing)
                sensing
            }
            5 -> {
                val context = applicationContextModule.a
                t4.p(context)
                val sensing = sensingProvider.get() as ISensingV3
                val dispatcher = j0.b()
                tagSettingsProvider.get()
                val preferences = preferencesProvider.get() as SharedPreferences
                val tagSdkDelegate = tagSdkDelegateProvider.get() as TagSdkDelegate
                val tagEventObserver = tagEventObserverProvider.get() as LsdkHybridDetector
                val hybridDetector = hybridDetectorProvider.get() as BleScanManager
                // SensingManager needs the sensing SDK, TagSdkDelegate, LsdkHybridDetector and
                // BleScanManager. None of those take a SensingManager, so resolving them here
                // cannot loop back.
                SensingManager(context, sensing, dispatcher, preferences, tagSdkDelegate, tagEventObserver, hybridDetector)
            }
            6 -> {
                val sensing = sensingProvider.get() as ISensingV3
                // Resolving the controller pulls in every input the DgTagController constructor in
                // id 7 takes, down to TagConfigApi and the Retrofit it comes from, so a
                // TagSdkDelegate cannot be built without the network stack.
                val controller = dgTagControllerProvider.get() as DgTagController
                val preferences = preferencesProvider.get() as SharedPreferences
                TagSdkDelegate(sensing, controller, preferences)
            }
            7 -> {
                authStoreProvider.get()
                // sensingPreferencesProvider reads the appIdProvider binding, so the controller's
                // first argument is an AppIdProvider backed by the "FlutterSharedPreferences"
                // store rather than by preferencesProvider.
                val sensingPreferences = sensingPreferencesProvider.get() as AppIdProvider
                val sensing = sensingProvider.get() as ISensingV3
                val eventRepository = sensingEventRepositoryProvider.get() as MqttUploadDelegate
                val userPreferences = userPreferencesProvider.get() as UserPreferences
                val dgTagRepository = dgTagRepositoryProvider.get() as DgTagRemoteSource
                val dispatcher = j0.b()
                val parser = jsonParserProvider.get() as n
                val context = applicationContextModule.a
                t4.p(context)
                DgTagController(
                    sensingPreferences, sensing, eventRepository, userPreferences,
                    dgTagRepository, dispatcher, parser, context,
                )
            }
            8 -> {
                val preferences = preferencesProvider.get() as SharedPreferences
                val adapter = jsonAdapterProvider.get() as b0
                // PreferencesAuthStore is the import alias for auth4.AuthRepository, a different
                // class from the auth2.AuthRepository that id 48 returns when mock mode is off.
                PreferencesAuthStore(preferences, adapter)
            }
            9 -> {
                val builder = com.raltevo.android.vhbuildertools.zb.n()
                builder.a(com.raltevo.android.vhbuildertools.jg.a(6))
                builder.build()
            }
            10 -> {
                // AppIdProvider reads the "FlutterSharedPreferences" store. The other
                // preference-backed objects here take preferencesProvider instead, so a value
                // written to one store is not seen through the other.
                val preferences = flutterPreferencesProvider.get() as SharedPreferences
                val sensing = sensingProvider.get() as ISensingV3
                AppIdProvider(preferences, sensing)
            }
            11 -> {
                val sensing = sensingProvider.get() as ISensingV3
                val parser = jsonParserProvider.get() as n
                val dispatcher = j0.b()
                MqttUploadDelegate(sensing, parser, dispatcher)
            }
            12 -> {
                val preferences = preferencesProvider.get() as SharedPreferences
                // UserPreferences, MockPreferences, PreferenceStore and PreferencesHolder all wrap
                // the preferencesProvider store, so they read and write one shared file.
                UserPreferences(preferences)
            }
            13 -> {
                val service = dgTagServiceProvider.get() as TagConfigApi
                DgTagRemoteSource(service)
            }
            14 -> {
                val retrofit = retrofitProvider.get() as v0
                // This is the pattern ids 29, 35, 37, 40, 42, 44, 46, 49, 59, 63 and 68 repeat for
                // their own interfaces; id 22 builds its own Retrofit, id 51 may replace
                // retrofitProvider's, and ids 54 and 65 use other Retrofit bindings.
                val service = retrofit.b(TagConfigApi::class.java) as TagConfigApi
                t4.p(service)
                service
            }
            15 -> {
                // Each of ids 15, 22, 51, 55 and 66 asks createHttpClientBuilder for a builder and
                // then adds its own interceptor or cookie jar to it.
                val clientBuilder: a0 = AppServiceGraph.createHttpClientBuilder(component)
                val adapter = jsonAdapterProvider.get() as b0
                val url = apiBaseUrlProvider.get() as ApiBaseUrl
                val authInterceptor = authInterceptorProvider.get() as AuthInterceptor
                val retrofitBuilder = d0()
                // The Moshi adapter from jsonAdapterProvider backs the converter, so bodies are
                // serialised with the same Moshi configuration in every Retrofit assembled in this
                // provider.
                val converterFactory = retrofit2.converter.moshi.MoshiConverterFactory.create(adapter)
                (retrofitBuilder.K as MutableList<Any?>).add(converterFactory)
                retrofitBuilder.a(url.url)
                // The same AuthInterceptor instance is both added to c_3 and stored in g; the
                // refresh client in id 22 gets neither.
                clientBuilder.c_3.add(authInterceptor)
                clientBuilder.g = authInterceptor
                retrofitBuilder.I = com.raltevo.android.vhbuildertools.bo.b0(clientBuilder)
                retrofitBuilder.b()
            }
            16 -> {
                val context = applicationContextModule.a
                t4.p(context)
                val sensingPreferences = sensingPreferencesProvider.get() as AppIdProvider
                ClientInfoInterceptor(context, sensingPreferences)
            }
            17 -> RequestIdInterceptor()
            18 -> LoggerAdapter()
            // The backend base URL is a setting (res/values/settings.xml).
            19 -> ApiBaseUrl(applicationContextModule.a.getString(it.nornevel.tag.R.string.api_base_url))
            // AuthInterceptor needs the TokenRefresh of id 21, which, when mock mode is off, needs
            // the RefreshTokenApi of id 22; id 22 therefore assembles its own Retrofit without
            // AuthInterceptor, since going through id 15's Retrofit would make AuthInterceptor
            // depend on itself.
            20 -> AuthInterceptor(
                authStoreProvider.get() as AuthStore,
                tokenRefresherProvider.get() as TokenRefresh,
            )
            21 -> {
                // The RefreshTokenApi and AuthStore are resolved before the mock check, so the
                // refresh Retrofit of id 22 is built even when UnauthorizedRefresher, which takes
                // neither, is returned.
                val service = refreshTokenServiceProvider.get() as RefreshTokenApi
                val authStore = authStoreProvider.get() as AuthStore
                val mockPreferences = mockPreferencesProvider.get() as MockPreferences
                // Mock mode swaps in the fake implementation
                if (mockPreferences.a()) UnauthorizedRefresher() else TokenRefresher(service, authStore)
            }
            22 -> {
                val adapter = jsonAdapterProvider.get() as b0
                val clientBuilder: a0 = AppServiceGraph.createHttpClientBuilder(component)
                val url = apiBaseUrlProvider.get() as ApiBaseUrl
                // RefreshTokenInterceptor is the only interceptor added to this client, so
                // requests through this service do not pass through AuthInterceptor; the base URL
                // is the same ApiBaseUrl as id 15.
                val refreshInterceptor = refreshTokenInterceptorProvider.get() as RefreshTokenInterceptor
                val retrofitBuilder = d0()
                val converterFactory = retrofit2.converter.moshi.MoshiConverterFactory.create(adapter)
                (retrofitBuilder.K as MutableList<Any?>).add(converterFactory)
                retrofitBuilder.a(url.url)
                clientBuilder.c_3.add(refreshInterceptor)
                retrofitBuilder.I = com.raltevo.android.vhbuildertools.bo.b0(clientBuilder)
                val service = retrofitBuilder.b().b(RefreshTokenApi::class.java) as RefreshTokenApi
                t4.p(service)
                service
            }
            23 -> RefreshTokenInterceptor()
            24 -> {
                val preferences = preferencesProvider.get() as SharedPreferences
                // Its flag, read through the a() extension below, chooses the returned object in
                // ids 21, 28, 34, 36, 39, 41, 43, 45, 48, 51, 58, 62, 64 and 67, each time the
                // branch runs.
                MockPreferences(preferences)
            }
            25 -> {
                t4.p(applicationContextModule.a)
                val dispatcher = j0.b()
                val controller = dgTagControllerProvider.get() as DgTagController
                val sensing = sensingProvider.get() as ISensingV3
                // LsdkHybridDetector takes the same controller type as TagSdkDelegate. Neither is
                // passed into DgTagController, so the three can be built in any order.
                LsdkHybridDetector(dispatcher, controller, sensing)
            }
            26 -> {
                val context = applicationContextModule.a
                t4.p(context)
                val sensing = sensingProvider.get() as ISensingV3
                val dispatcher = j0.b()
                tagSettingsProvider.get()
                preferencesProvider.get()
                val parser = jsonParserProvider.get() as n
                BleScanManager(context, sensing, dispatcher, parser)
            }
            27 -> CrashlyticsSetup()
            28 -> {
                val service = notificationServiceProvider.get() as NotificationApi
                val mockPreferences = mockPreferencesProvider.get() as MockPreferences
                // NotificationApi is built before the flag is read, so its Retrofit is created
                // even when FakeNotificationRepository, which takes no service, is returned; ids
                // 34, 36, 39, 41, 43, 45, 58, 62, 64 and 67 resolve their service in the same
                // order.
                if (mockPreferences.a()) FakeNotificationRepository() else RemoteNotificationRepository(service)
            }
            29 -> {
                val retrofit = retrofitProvider.get() as v0
                val service = retrofit.b(NotificationApi::class.java) as NotificationApi
                t4.p(service)
                service
            }
            30 -> {
                val tokenManager = syncFcmTokenManagerProvider.get() as SyncFcmTokenManager
                val authStore = authStoreProvider.get() as AuthStore
                // notificationRepositoryProvider reads the sessionApi binding and is cast to
                // SessionApi, not to either repository id 28 returns.
                val notificationRepository = notificationRepositoryProvider.get() as SessionApi
                val sensing = sensingProvider.get() as ISensingV3
                val dispatcher = j0.b()
                NotificationLogger(tokenManager, authStore, notificationRepository, sensing, dispatcher)
            }
            31 -> {
                val authStore = authStoreProvider.get() as AuthStore
                val workManager = workManagerProvider.get() as p0
                // NotificationLogger in id 30 takes this manager, so building id 30 also builds a
                // SyncFcmTokenManager and the workManager binding it needs.
                SyncFcmTokenManager(authStore, workManager)
            }
            32 -> {
                val context = applicationContextModule.a
                t4.p(context)
                i0.c(context)
            }
            33 -> {
                // CustomMessageRepository is the import alias for api.CustomMessageApi, read from
                // the customMessageApi binding; it is a different type from the
                // api2.CustomMessageApi that ids 34 and 35 use.
                val repository = customMessageRepositoryProvider.get() as CustomMessageRepository
                CustomMessageHandler(repository)
            }
            34 -> {
                val service = customMessageServiceProvider.get() as CustomMessageApi
                val mockPreferences = mockPreferencesProvider.get() as MockPreferences
                if (mockPreferences.a()) FakeCustomMessageSource() else CustomMessageSource(service)
            }
            35 -> {
                val retrofit = retrofitProvider.get() as v0
                val service = retrofit.b(CustomMessageApi::class.java) as CustomMessageApi
                t4.p(service)
                service
            }
            36 -> {
                val service = anomaliesServiceProvider.get() as AnomalyApi
                val mockPreferences = mockPreferencesProvider.get() as MockPreferences
                if (mockPreferences.a()) FakeAnomalySource() else AnomalyRemoteSource(service)
            }
            37 -> {
                val retrofit = retrofitProvider.get() as v0
                val service = retrofit.b(AnomalyApi::class.java) as AnomalyApi
                t4.p(service)
                service
            }
            38 -> {
                val preferences = preferencesProvider.get() as SharedPreferences
                // This is store.PreferenceStore; tagstats.PreferenceStore is imported under the
                // alias TagStatsFetcher and used only in id 41.
                PreferenceStore(preferences)
            }
            39 -> {
                val service = lastPositionServiceProvider.get() as TagPositionApi
                val mockPreferences = mockPreferencesProvider.get() as MockPreferences
                if (mockPreferences.a()) FakeTagDataSource() else TagLastPositionRepository(service)
            }
            40 -> {
                val retrofit = retrofitProvider.get() as v0
                val service = retrofit.b(TagPositionApi::class.java) as TagPositionApi
                t4.p(service)
                service
            }
            41 -> {
                val service = statsServiceProvider.get() as TagStatsApi
                val mockPreferences = mockPreferencesProvider.get() as MockPreferences
                // FakeTagStatsFetcher aliases tagstats.TagStatsFetcher and TagStatsFetcher aliases
                // tagstats.PreferenceStore, so in mock mode the class named TagStatsFetcher in its
                // own package is the one returned, and the remote choice is the PreferenceStore
                // built from the service.
                if (mockPreferences.a()) FakeTagStatsFetcher() else TagStatsFetcher(service)
            }
            42 -> {
                val retrofit = retrofitProvider.get() as v0
                val service = retrofit.b(TagStatsApi::class.java) as TagStatsApi
                t4.p(service)
                service
            }
            43 -> {
                val service = inviteFriendsServiceProvider.get() as InviteFriendsApi
                val mockPreferences = mockPreferencesProvider.get() as MockPreferences
                // In mock mode the result is InviteFriendsFetcher with no service; otherwise
                // CoroutineFetcher wraps the InviteFriendsApi.
                if (mockPreferences.a()) InviteFriendsFetcher() else CoroutineFetcher(service)
            }
            44 -> {
                val retrofit = retrofitProvider.get() as v0
                val service = retrofit.b(InviteFriendsApi::class.java) as InviteFriendsApi
                t4.p(service)
                service
            }
            45 -> {
                val service = feedbackServiceProvider.get() as FeedbackApi
                val mockPreferences = mockPreferencesProvider.get() as MockPreferences
                if (mockPreferences.a()) FakeFeedbackSource() else RemoteFeedbackSource(service)
            }
            46 -> {
                val retrofit = retrofitProvider.get() as v0
                val service = retrofit.b(FeedbackApi::class.java) as FeedbackApi
                t4.p(service)
                service
            }
            47 -> {
                val context = applicationContextModule.a
                t4.p(context)
                val locale = Locale.ITALIAN
                // Locale.ITALIAN is fixed, so results from this Geocoder are asked for in Italian
                // whatever the device language is.
                Geocoder(context, locale)
            }
            48 -> {
                val service = loginServiceProvider.get() as LoginApi
                val authStore = authStoreProvider.get() as AuthStore
                val mockPreferences = mockPreferencesProvider.get() as MockPreferences
                // The registration manager is resolved before the mode check, although only
                // FakeAuthRemote takes it. Building the login source therefore always needs a
                // LsdkStarter, which takes a RegistrationApi and the sensing SDK.
                val registrationManager = deviceRegistrationManagerProvider.get() as LsdkStarter
                if (mockPreferences.a()) {
                    FakeAuthRemote(authStore, registrationManager)
                } else {
                    AuthRepository(service, authStore)
                }
            }
            49 -> {
                val retrofit = retrofitProvider.get() as v0
                val service = retrofit.b(LoginApi::class.java) as LoginApi
                t4.p(service)
                service
            }
            50 -> {
                // This reads the registrationApi binding, which id 51 points at the registration
                // environment in mock mode, so LsdkStarter follows the same mode as the login
                // source in id 48.
                val service = appNetworkServiceProvider.get() as RegistrationApi
                val sensing = sensingProvider.get() as ISensingV3
                val context = applicationContextModule.a
                t4.p(context)
                // Registration needs the sensing SDK and the application context along with
                // RegistrationApi.
                LsdkStarter(service, sensing, context)
            }
            51 -> {
                // Declared var because mock mode replaces it; the retrofitProvider Retrofit is
                // resolved first in both modes, and the client builder below is only configured
                // inside the mock branch.
                var retrofit = retrofitProvider.get() as v0
                val mockPreferences = mockPreferencesProvider.get() as MockPreferences
                val adapter = jsonAdapterProvider.get() as b0
                val registrationConfig: RegistrationEnvConfig = envConfigModule.registrationEnvConfig
                t4.p(registrationConfig)
                val clientBuilder: a0 = AppServiceGraph.createHttpClientBuilder(component)
                // Mock mode talks to the registration environment instead of the default API
                if (mockPreferences.a()) {
                    val registrationInterceptor = LsdkRegistrationInterceptor(registrationConfig)
                    val retrofitBuilder = d0()
                    val converterFactory = retrofit2.converter.moshi.MoshiConverterFactory.create(adapter)
                    (retrofitBuilder.K as MutableList<Any?>).add(converterFactory)
                    retrofitBuilder.a(registrationConfig.baseUrl)
                    // This client gets LsdkRegistrationInterceptor built from registrationConfig
                    // and, unlike id 15, no AuthInterceptor.
                    clientBuilder.c_3.add(registrationInterceptor)
                    retrofitBuilder.I = com.raltevo.android.vhbuildertools.bo.b0(clientBuilder)
                    retrofit = retrofitBuilder.b()
                }
                // In mock mode this is the Retrofit built on registrationConfig.baseUrl; otherwise
                // it is retrofitProvider's, on the ApiBaseUrl binding.
                val service = retrofit.b(RegistrationApi::class.java) as RegistrationApi
                t4.p(service)
                service
            }
            52 -> {
                val localStore = tagLocalStoreProvider.get() as UniProvider
                val service = tagCloudServiceProvider.get() as SsoApi
                // SsoAccountRetriever combines the UniProvider from id 53 with the SsoApi from id
                // 54, which comes from the SSO Retrofit rather than from retrofitProvider.
                SsoAccountRetriever(localStore, service)
            }
            53 -> {
                val context = applicationContextModule.a
                t4.p(context)
                // UniProvider is obtained from its companion instead of being constructed here.
                val localStore = UniProvider.Companion.getInstance(context) as UniProvider
                t4.p(localStore)
                localStore
            }
            54 -> {
                val retrofit = tagRetrofitProvider.get() as v0
                // tagRetrofitProvider reads the ssoRetrofit binding, not retrofitProvider; id 55
                // is the branch that builds a Retrofit on sso_base_url.
                val service = retrofit.b(SsoApi::class.java) as SsoApi
                t4.p(service)
                service
            }
            55 -> {
                val clientBuilder: a0 = AppServiceGraph.createHttpClientBuilder(component)
                val adapter = jsonAdapterProvider.get() as b0
                // The base URL is a setting (res/values/settings.xml).
                val url = ApiBaseUrl(applicationContextModule.a.getString(it.nornevel.tag.R.string.sso_base_url))
                val retrofitBuilder = d0()
                val converterFactory = retrofit2.converter.moshi.MoshiConverterFactory.create(adapter)
                (retrofitBuilder.K as MutableList<Any?>).add(converterFactory)
                // Instead of an interceptor, this client is given a new SessionCookieJar through
                // j, and neither AuthInterceptor nor ApiKeyInterceptor is added. The base URL is
                // set after the client here, while ids 15, 22 and 66 set it before; both orders
                // configure the same builder before it is finished.
                clientBuilder.j = SessionCookieJar()
                retrofitBuilder.I = com.raltevo.android.vhbuildertools.bo.b0(clientBuilder)
                retrofitBuilder.a(url.url)
                retrofitBuilder.b()
            }
            56 -> {
                val preferences = preferencesProvider.get() as SharedPreferences
                val parser = jsonParserProvider.get() as n
                // The device starts as null and stays null when the key is missing or parsing
                // fails. Unlike the tag settings above, a failure here is handed to Timber.e
                // instead of being dropped.
                val settings = HybridSettings(null)
                var device: HybridDevice? = null
                try {
                    val json = preferences.getString("sample_hybrid_device", null)
                    if (json != null) {
                        device = parser.b(HybridDevice::class.java, json) as HybridDevice?
                    }
                } catch (e: Exception) {
                    timber.log.Timber.e(e)
                }
                settings.hybridDevice = device
                settings
            }
            57 -> {
                val context = applicationContextModule.a
                t4.p(context)
                // The AudioManager is fetched from the application context, so it is not tied to
                // any activity.
                val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                t4.p(manager)
                manager
            }
            58 -> {
                val service = onBoardingServiceProvider.get() as OnboardingApi
                val mockPreferences = mockPreferencesProvider.get() as MockPreferences
                if (mockPreferences.a()) OnBoardingStatusStub() else OnBoardingStatusUpdater(service)
            }
            59 -> {
                val retrofit = retrofitProvider.get() as v0
                val service = retrofit.b(OnboardingApi::class.java) as OnboardingApi
                t4.p(service)
                service
            }
            60 -> {
                // onBoardingPreferencesProvider reads the preferencesHolder binding, the
                // PreferencesHolder that id 61 builds over the shared preferencesProvider store.
                val onBoardingPreferences = onBoardingPreferencesProvider.get() as PreferencesHolder
                UIOnboardingWarning(onBoardingPreferences)
            }
            61 -> {
                val preferences = preferencesProvider.get() as SharedPreferences
                PreferencesHolder(preferences)
            }
            62 -> {
                val mockPreferences = mockPreferencesProvider.get() as MockPreferences
                val service = rescueServiceProvider.get() as BodyguardApi
                if (mockPreferences.a()) StubRescueRepository() else RescueRepositoryImpl(service)
            }
            63 -> {
                val retrofit = retrofitProvider.get() as v0
                val service = retrofit.b(BodyguardApi::class.java) as BodyguardApi
                t4.p(service)
                service
            }
            64 -> {
                val mockPreferences = mockPreferencesProvider.get() as MockPreferences
                val service = appInfoServiceProvider.get() as ConfigApi
                // AppInfoRepository is the only fake here that receives mockPreferences.
                if (mockPreferences.a()) AppInfoRepository(mockPreferences) else SuspendFetcher(service)
            }
            65 -> {
                // Unlike the services taken from retrofitProvider, ConfigApi comes from the
                // appInfoRetrofit binding; id 66 is the branch whose Retrofit adds
                // ApiKeyInterceptor instead of AuthInterceptor.
                val retrofit = appInfoRetrofitProvider.get() as v0
                val service = retrofit.b(ConfigApi::class.java) as ConfigApi
                t4.p(service)
                service
            }
            66 -> {
                val clientBuilder: a0 = AppServiceGraph.createHttpClientBuilder(component)
                val adapter = jsonAdapterProvider.get() as b0
                val url = apiBaseUrlProvider.get() as ApiBaseUrl
                val retrofitBuilder = d0()
                val converterFactory = retrofit2.converter.moshi.MoshiConverterFactory.create(adapter)
                (retrofitBuilder.K as MutableList<Any?>).add(converterFactory)
                retrofitBuilder.a(url.url)
                // ApiKeyInterceptor is referenced as a value rather than constructed, so one
                // shared instance goes on this client; the base URL is the same ApiBaseUrl binding
                // that id 15 uses.
                clientBuilder.c_3.add(ApiKeyInterceptor)
                retrofitBuilder.I = com.raltevo.android.vhbuildertools.bo.b0(clientBuilder)
                retrofitBuilder.b()
            }
            67 -> {
                val service = tagPairingServiceProvider.get() as TagPairingApi
                val mockPreferences = mockPreferencesProvider.get() as MockPreferences
                // FakeTagRepository comes from the pairing package and TagRepository from tags;
                // only TagRepository takes the TagPairingApi.
                if (mockPreferences.a()) FakeTagRepository() else TagRepository(service)
            }
            68 -> {
                val retrofit = retrofitProvider.get() as v0
                val service = retrofit.b(TagPairingApi::class.java) as TagPairingApi
                t4.p(service)
                service
            }

            else -> throw AssertionError(providerId)
        }
    }
}

/** MockPreferences.isMockActive under the shrunk name the branches call. */
private fun MockPreferences.a() = isMockActive()

// The bindings under the names the branches above read them by: each is the graph field whose
// provider id builds that binding.
private val AppServiceGraph.applicationContextModule get() = contextHolder
/**
 * Every applicationContextModule.a in the branches reads this holder's context.
 */
private val com.raltevo.android.vhbuildertools.app.ContextHolder.a get() = context
/**
 * envConfigModule supplies lsdkEnvConfig to id 4 and registrationEnvConfig to id 51.
 */
private val AppServiceGraph.envConfigModule get() = environment
private val AppServiceGraph.preferencesProvider get() = sharedPreferences
/**
 * Two separate stores: preferencesProvider reads sharedPreferences and flutterPreferencesProvider
 * reads flutterSharedPreferences, used only by AppIdProvider in id 10.
 */
private val AppServiceGraph.flutterPreferencesProvider get() = flutterSharedPreferences
private val AppServiceGraph.tagSettingsProvider get() = tagSettings
private val AppServiceGraph.jsonParserProvider get() = jsonSerializer
private val AppServiceGraph.sensingProvider get() = sensingV3
private val AppServiceGraph.tagSdkDelegateProvider get() = tagSdkDelegate
private val AppServiceGraph.dgTagControllerProvider get() = dgTagController
private val AppServiceGraph.authStoreProvider get() = authStore
private val AppServiceGraph.jsonAdapterProvider get() = moshi
/**
 * The names on the left do not always match the field: sensingPreferencesProvider reads
 * appIdProvider, so the argument named sensingPreferences in ids 7 and 16 is an AppIdProvider.
 */
private val AppServiceGraph.sensingPreferencesProvider get() = appIdProvider
private val AppServiceGraph.sensingEventRepositoryProvider get() = mqttUploadDelegate
private val AppServiceGraph.userPreferencesProvider get() = userPreferences
private val AppServiceGraph.dgTagRepositoryProvider get() = dgTagRemoteSource
private val AppServiceGraph.dgTagServiceProvider get() = tagConfigApi
private val AppServiceGraph.retrofitProvider get() = retrofit
private val AppServiceGraph.apiBaseUrlProvider get() = apiBaseUrl
private val AppServiceGraph.authInterceptorProvider get() = authInterceptor
private val AppServiceGraph.tokenRefresherProvider get() = tokenRefresh
private val AppServiceGraph.refreshTokenServiceProvider get() = refreshTokenApi
private val AppServiceGraph.refreshTokenInterceptorProvider get() = refreshTokenInterceptor
private val AppServiceGraph.mockPreferencesProvider get() = mockPreferences
/**
 * tagEventObserverProvider reads lsdkHybridDetector and hybridDetectorProvider reads
 * bleScanManager, so in id 5 the variable named hybridDetector holds the BleScanManager.
 */
private val AppServiceGraph.tagEventObserverProvider get() = lsdkHybridDetector
private val AppServiceGraph.hybridDetectorProvider get() = bleScanManager
/**
 * notificationRepositoryProvider reads sessionApi, not the notificationApi field that
 * notificationServiceProvider reads.
 */
private val AppServiceGraph.notificationRepositoryProvider get() = sessionApi
private val AppServiceGraph.notificationServiceProvider get() = notificationApi
private val AppServiceGraph.syncFcmTokenManagerProvider get() = syncFcmTokenManager
private val AppServiceGraph.workManagerProvider get() = workManager
/**
 * customMessageRepositoryProvider and customMessageServiceProvider read two different fields,
 * customMessageApi and customMessageService, of different types.
 */
private val AppServiceGraph.customMessageRepositoryProvider get() = customMessageApi
private val AppServiceGraph.customMessageServiceProvider get() = customMessageService
private val AppServiceGraph.anomaliesServiceProvider get() = anomalyService
private val AppServiceGraph.lastPositionServiceProvider get() = tagPositionApi
private val AppServiceGraph.statsServiceProvider get() = tagStatsApi
private val AppServiceGraph.inviteFriendsServiceProvider get() = inviteFriendsApi
private val AppServiceGraph.feedbackServiceProvider get() = feedbackService
private val AppServiceGraph.loginServiceProvider get() = loginApi
/**
 * deviceRegistrationManagerProvider reads lsdkStarter and appNetworkServiceProvider reads
 * registrationApi; ids 48 and 50 use them.
 */
private val AppServiceGraph.deviceRegistrationManagerProvider get() = lsdkStarter
private val AppServiceGraph.appNetworkServiceProvider get() = registrationApi
/**
 * tagLocalStoreProvider, tagCloudServiceProvider and tagRetrofitProvider read uniProvider, ssoApi
 * and ssoRetrofit, the chain ids 52 to 55 build.
 */
private val AppServiceGraph.tagLocalStoreProvider get() = uniProvider
private val AppServiceGraph.tagCloudServiceProvider get() = ssoApi
private val AppServiceGraph.tagRetrofitProvider get() = ssoRetrofit
private val AppServiceGraph.onBoardingServiceProvider get() = onboardingService
private val AppServiceGraph.onBoardingPreferencesProvider get() = preferencesHolder
/**
 * rescueServiceProvider reads bodyguardApi, the BodyguardApi service of id 63.
 */
private val AppServiceGraph.rescueServiceProvider get() = bodyguardApi
private val AppServiceGraph.appInfoServiceProvider get() = configApi
/**
 * appInfoRetrofitProvider reads appInfoRetrofit, a Retrofit binding separate from retrofit.
 */
private val AppServiceGraph.appInfoRetrofitProvider get() = appInfoRetrofit
private val AppServiceGraph.tagPairingServiceProvider get() = tagPairingService
