/*
 * Holds a service graph: the constructor stores a context holder, an environment, feature flags
 * and seven Sentinels values, then fills one ValueProvider field per service, each from
 * ErrorReporter.provide or LazyProvider.wrap with a numeric id. Two static factories read those
 * fields when called, resolve them with get() and cast each result to the type they need.
 * createSessionManager turns the shared preferences and sensing manager into a TagRecoveryChecker.
 * createHttpClientBuilder puts logging, client-info, request-id and NetworkInterceptor
 * interceptors and fixed timeouts on an OkHttp builder.
 */
package com.raltevo.android.vhbuildertools.config;

import android.content.SharedPreferences;

import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import com.raltevo.android.vhbuildertools.app.ContextHolder;
import com.raltevo.android.vhbuildertools.di.ErrorReporter;
import com.raltevo.android.vhbuildertools.providers.LazyProvider;
import com.raltevo.android.vhbuildertools.settings.Environment;
import com.raltevo.android.vhbuildertools.settings.FeatureFlags;
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScopes;
import com.raltevo.android.vhbuildertools.network.ClientInfoInterceptor;
import com.raltevo.android.vhbuildertools.network.RequestIdInterceptor;
import com.raltevo.android.vhbuildertools.sensing.DgTagController;
import com.raltevo.android.vhbuildertools.sensing.SensingManager;
import com.raltevo.android.vhbuildertools.sensing.TagRecoveryChecker;

import java.util.concurrent.TimeUnit;

public final class AppServiceGraph extends InjectedWorkerBase {

    /**
     * Set to this in the constructor, so it always refers to the graph that holds it.
     */
    public final AppServiceGraph selfRef;
    public final Environment environment;

    public final Sentinels applicationContext;
    public final Sentinels scheduler;
    public final Sentinels mainExecutor;
    public final FeatureFlags featureFlags;
    public final Sentinels analyticsExecutor;
    public final Sentinels networkExecutor;
    public final Sentinels ioExecutor;
    public final ContextHolder contextHolder;
    public final Sentinels storageExecutor;
    /**
     * These provider fields are public and not final, so code holding the graph can replace one
     * after construction; the static factories read each field at call time, so they see the
     * replacement.
     */
    public ValueProvider sharedPreferences;
    public ValueProvider flutterSharedPreferences;
    public ValueProvider jsonSerializer;
    public ValueProvider tagSettings;
    public ValueProvider sensingV3;
    public ValueProvider moshi;
    public ValueProvider authStore;
    public ValueProvider appIdProvider;
    public ValueProvider mqttUploadDelegate;
    public ValueProvider userPreferences;
    public ValueProvider clientInfoInterceptor;
    public ValueProvider requestIdInterceptor;
    public ValueProvider loggerAdapter;
    public ValueProvider apiBaseUrl;
    public ValueProvider refreshTokenInterceptor;
    public ValueProvider refreshTokenApi;
    public ValueProvider mockPreferences;
    public ValueProvider tokenRefresh;
    public ValueProvider authInterceptor;
    public ValueProvider retrofit;
    public ValueProvider tagConfigApi;
    public ValueProvider dgTagRemoteSource;
    public ValueProvider dgTagController;
    public ValueProvider tagSdkDelegate;
    public ValueProvider lsdkHybridDetector;
    public ValueProvider bleScanManager;
    public ValueProvider sensingManager;
    public ValueProvider crashlyticsSetup;
    public ValueProvider notificationApi;
    public ValueProvider sessionApi;
    public ValueProvider workManager;
    public ValueProvider syncFcmTokenManager;
    public ValueProvider notificationLogger;
    public ValueProvider customMessageService;
    public ValueProvider customMessageApi;
    public ValueProvider customMessageHandler;
    public ValueProvider anomalyService;
    public ValueProvider anomalyApi;
    public ValueProvider preferenceStore;
    public ValueProvider tagPositionApi;
    public ValueProvider tagApi;
    public ValueProvider tagStatsApi;
    public ValueProvider lookupApi;
    public ValueProvider inviteFriendsApi;
    public ValueProvider dataApi;
    public ValueProvider feedbackService;
    public ValueProvider feedbackApi;
    public ValueProvider geocoder;
    public ValueProvider loginApi;
    public ValueProvider registrationApi;
    public ValueProvider lsdkStarter;
    public ValueProvider authApi;
    public ValueProvider uniProvider;
    public ValueProvider ssoRetrofit;
    public ValueProvider ssoApi;
    public ValueProvider accountSource;
    public ValueProvider hybridSettings;
    public ValueProvider audioManager;
    public ValueProvider onboardingService;
    public ValueProvider onboardingApi;
    public ValueProvider preferencesHolder;
    public ValueProvider uiOnboardingWarning;
    public ValueProvider bodyguardApi;
    public ValueProvider rescueApi;
    public ValueProvider appInfoRetrofit;
    public ValueProvider configApi;
    public ValueProvider appInfoProvider;
    public ValueProvider tagPairingService;
    public ValueProvider tagPairingApi;
    public AppServiceGraph(ContextHolder contextHolder, Sentinels sentinels, Environment environment, FeatureFlags featureFlags,
        Sentinels sentinels2, Sentinels sentinels3, Sentinels sentinels4, Sentinels sentinels5,
        Sentinels sentinels6, Sentinels sentinels7) {
        // Parameters map to fields out of order: sentinels to mainExecutor, sentinels2 to
        // storageExecutor, sentinels3 to analyticsExecutor, sentinels4 to ioExecutor, sentinels5
        // to applicationContext, sentinels6 to networkExecutor and sentinels7 to scheduler. All
        // seven share one type, so the compiler cannot catch arguments passed in a swapped order.
        selfRef = this;
        applicationContext = sentinels5;
        this.contextHolder = contextHolder;
        ioExecutor = sentinels4;
        this.environment = environment;
        networkExecutor = sentinels6;
        storageExecutor = sentinels2;
        analyticsExecutor = sentinels3;
        mainExecutor = sentinels;
        this.featureFlags = featureFlags;
        scheduler = sentinels7;
        // Ids 0 to 68 each appear exactly once, but they are not in field order (tagSettings gets 2
        // and jsonSerializer gets 3). When adding a service, pick an unused id. Moving these lines
        // does not change which id a field gets.
        sharedPreferences = ErrorReporter.provide(this, 0);
        flutterSharedPreferences = ErrorReporter.provide(this, 1);
        jsonSerializer = ErrorReporter.provide(this, 3);
        tagSettings = ErrorReporter.provide(this, 2);
        sensingV3 = ErrorReporter.provide(this, 4);
        // Only moshi, apiBaseUrl and refreshTokenApi wrap a ServiceProvider in
        // LazyProvider.wrap. All other fields come from ErrorReporter.provide.
        moshi = LazyProvider.wrap(new ServiceProvider(this, 9));
        authStore = ErrorReporter.provide(this, 8);
        appIdProvider = ErrorReporter.provide(this, 10);
        mqttUploadDelegate = ErrorReporter.provide(this, 11);
        userPreferences = ErrorReporter.provide(this, 12);
        clientInfoInterceptor = ErrorReporter.provide(this, 16);
        requestIdInterceptor = ErrorReporter.provide(this, 17);
        loggerAdapter = ErrorReporter.provide(this, 18);
        apiBaseUrl = LazyProvider.wrap(new ServiceProvider(this, 19));
        refreshTokenInterceptor = ErrorReporter.provide(this, 23);
        refreshTokenApi = LazyProvider.wrap(new ServiceProvider(this, 22));
        mockPreferences = ErrorReporter.provide(this, 24);
        tokenRefresh = ErrorReporter.provide(this, 21);
        authInterceptor = ErrorReporter.provide(this, 20);
        retrofit = ErrorReporter.provide(this, 15);
        tagConfigApi = ErrorReporter.provide(this, 14);
        dgTagRemoteSource = ErrorReporter.provide(this, 13);
        dgTagController = ErrorReporter.provide(this, 7);
        tagSdkDelegate = ErrorReporter.provide(this, 6);
        lsdkHybridDetector = ErrorReporter.provide(this, 25);
        bleScanManager = ErrorReporter.provide(this, 26);
        sensingManager = ErrorReporter.provide(this, 5);
        crashlyticsSetup = ErrorReporter.provide(this, 27);
        notificationApi = ErrorReporter.provide(this, 29);
        sessionApi = ErrorReporter.provide(this, 28);
        workManager = ErrorReporter.provide(this, 32);
        syncFcmTokenManager = ErrorReporter.provide(this, 31);
        notificationLogger = ErrorReporter.provide(this, 30);
        customMessageService = ErrorReporter.provide(this, 35);
        customMessageApi = ErrorReporter.provide(this, 34);
        customMessageHandler = ErrorReporter.provide(this, 33);
        anomalyService = ErrorReporter.provide(this, 37);
        anomalyApi = ErrorReporter.provide(this, 36);
        preferenceStore = ErrorReporter.provide(this, 38);
        tagPositionApi = ErrorReporter.provide(this, 40);
        tagApi = ErrorReporter.provide(this, 39);
        tagStatsApi = ErrorReporter.provide(this, 42);
        lookupApi = ErrorReporter.provide(this, 41);
        inviteFriendsApi = ErrorReporter.provide(this, 44);
        dataApi = ErrorReporter.provide(this, 43);
        feedbackService = ErrorReporter.provide(this, 46);
        feedbackApi = ErrorReporter.provide(this, 45);
        geocoder = ErrorReporter.provide(this, 47);
        loginApi = ErrorReporter.provide(this, 49);
        registrationApi = ErrorReporter.provide(this, 51);
        lsdkStarter = ErrorReporter.provide(this, 50);
        authApi = ErrorReporter.provide(this, 48);
        uniProvider = ErrorReporter.provide(this, 53);
        ssoRetrofit = ErrorReporter.provide(this, 55);
        ssoApi = ErrorReporter.provide(this, 54);
        accountSource = ErrorReporter.provide(this, 52);
        hybridSettings = ErrorReporter.provide(this, 56);
        audioManager = ErrorReporter.provide(this, 57);
        onboardingService = ErrorReporter.provide(this, 59);
        onboardingApi = ErrorReporter.provide(this, 58);
        preferencesHolder = ErrorReporter.provide(this, 61);
        uiOnboardingWarning = ErrorReporter.provide(this, 60);
        bodyguardApi = ErrorReporter.provide(this, 63);
        rescueApi = ErrorReporter.provide(this, 62);
        appInfoRetrofit = ErrorReporter.provide(this, 66);
        configApi = ErrorReporter.provide(this, 65);
        appInfoProvider = ErrorReporter.provide(this, 64);
        tagPairingService = ErrorReporter.provide(this, 68);
        tagPairingApi = ErrorReporter.provide(this, 67);
    }

    /**
     * Each call resolves the providers through get() again, so whether a fresh or a shared
     * SharedPreferences and SensingManager reach the checker depends on how those providers cache.
     */
    public static TagRecoveryChecker createSessionManager(AppServiceGraph graph) {
        // Throws ClassCastException if the sharedPreferences provider yields anything other than
        // SharedPreferences; the two casts below fail the same way for their types.
        SharedPreferences sp = (SharedPreferences) graph.sharedPreferences.get();
        // Runs after the preferences are read and before the sensing manager and tag controller
        // are resolved, so whatever it initialises is in place before those two providers are
        // asked.
        CoroutineScopes.ensureInitialized();
        SensingManager con = (SensingManager) graph.sensingManager.get();
        DgTagController tag = (DgTagController) graph.dgTagController.get();
        // getClass() throws NullPointerException when featureFlags is null, so a graph built with
        // null flags fails here, before the checker is created; the returned Class is discarded.
        graph.featureFlags.getClass();
        // The checker's constructor takes the preferences first, then the sensing manager.
        return new TagRecoveryChecker(sp, con);
    }

    /**
     * Returns an unbuilt OkHttp client builder, so callers can still add settings before building.
     */
    public static OkHttpClient.Builder createHttpClientBuilder(AppServiceGraph graph) {
        // Reads graph.storageExecutor, which holds the constructor's sentinels2, not the
        // networkExecutor field (sentinels6), even though the local is named networkExecutor.
        Sentinels networkExecutor = graph.storageExecutor;
        // The clientInfoInterceptor, requestIdInterceptor and loggerAdapter providers must yield these
        // interceptor and logger types, or the casts throw ClassCastException.
        ClientInfoInterceptor clientInfoInterceptor = (ClientInfoInterceptor) graph.clientInfoInterceptor.get();
        RequestIdInterceptor requestIdInterceptor = (RequestIdInterceptor) graph.requestIdInterceptor.get();
        HttpLoggingInterceptor.Logger logger = (HttpLoggingInterceptor.Logger) graph.loggerAdapter.get();
        // Throws NullPointerException if storageExecutor is null; by then the three providers
        // above have already been resolved, but no builder has been created yet.
        networkExecutor.getClass();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(logger);
        // BASIC logs each request line and the response status, duration and body size, but no
        // headers or bodies, so the values the later interceptors add do not appear in the log.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order added, so the logger sees each request before
        // the client-info, request-id and NetworkInterceptor steps act on it, and sees the
        // response only after they return. Reordering these lines changes both what is logged and
        // what each later step receives.
        builder.interceptors().add(httpLoggingInterceptor);
        builder.interceptors().add(clientInfoInterceptor);
        builder.interceptors().add(requestIdInterceptor);
        // The session-replay SDK's network monitoring: each exchange is reported as an HttpTransaction.
        builder.interceptors().add(com.soltefen.mobile.net.NetworkInterceptor.INSTANCE);
        // Connect, read and write each get 30 seconds instead of OkHttp's 10-second defaults; no
        // call timeout is set, so a whole call has no overall limit unless a caller adds one to
        // the returned builder.
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, timeUnit);
        builder.readTimeout(30L, timeUnit);
        builder.writeTimeout(30L, timeUnit);
        // interceptors() appends, so any interceptor a caller adds to this builder runs after
        // NetworkInterceptor.
        return builder;
    }
}
