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

/**
 * Object graph for app services: the constructor stores the executors, context and flags it
 * receives, and then creates one provider per service field, each tied to this graph by an integer
 * id.
 */
public final class AppServiceGraph extends InjectedWorkerBase {

    public final AppServiceGraph selfRef;
    public final Environment environment;

    public final Sentinels applicationContext;
    public final Sentinels scheduler;
    public final Sentinels mainExecutor;
    public final FeatureFlags featureFlags;
    public final Sentinels analyticsExecutor;
    public final Sentinels networkExecutor;
    public final Sentinels ioExecutor;
    public final ContextHolder appConfig;
    public final Sentinels storageExecutor;
    public ValueProvider sharedPreferences;
    public ValueProvider settingsStore;
    public ValueProvider cookieStore;
    public ValueProvider tokenStore;
    public ValueProvider accountStore;
    public ValueProvider sessionLazy;
    public ValueProvider userRepository;
    public ValueProvider pageRepository;
    public ValueProvider cacheRepository;
    public ValueProvider syncRepository;
    public ValueProvider cacheFactory;
    public ValueProvider requestFactory;
    public ValueProvider jsonConverter;
    public ValueProvider loggerLazy;
    public ValueProvider retryPolicy;
    public ValueProvider timeoutLazy;
    public ValueProvider authInterceptor;
    public ValueProvider headerInterceptor;
    public ValueProvider loggingInterceptor;
    public ValueProvider errorHandler;
    public ValueProvider responseHandler;
    public ValueProvider connectionPool;
    public ValueProvider networkMonitor;
    public ValueProvider dnsResolver;
    public ValueProvider sslSocketFactory;
    public ValueProvider certificatePinner;
    public ValueProvider sensingManager;
    public ValueProvider mediaCache;
    public ValueProvider imageLoader;
    public ValueProvider bitmapPool;
    public ValueProvider fileStore;
    public ValueProvider diskCache;
    public ValueProvider appState;
    public ValueProvider eventBus;
    public ValueProvider eventDispatcher;
    public ValueProvider eventQueue;
    public ValueProvider notificationHelper;
    public ValueProvider channelRegistry;
    public ValueProvider pushTokenStore;
    public ValueProvider deepLinkRouter;
    public ValueProvider navigator;
    public ValueProvider viewModelFactory;
    public ValueProvider localeProvider;
    public ValueProvider themeProvider;
    public ValueProvider resourceProvider;
    public ValueProvider clockProvider;
    public ValueProvider randomProvider;
    public ValueProvider uuidProvider;
    public ValueProvider deviceInfo;
    public ValueProvider appInfo;
    public ValueProvider buildInfo;
    public ValueProvider permissionChecker;
    public ValueProvider locationProvider;
    public ValueProvider sensorProvider;
    public ValueProvider batteryMonitor;
    public ValueProvider connectivityMonitor;
    public ValueProvider telemetryClient;
    public ValueProvider crashReporter;
    public ValueProvider analyticsTracker;
    public ValueProvider experimentProvider;
    public ValueProvider remoteConfig;
    public ValueProvider translationStore;
    public ValueProvider backgroundWorker;
    public ValueProvider jobScheduler;
    public ValueProvider alarmScheduler;
    public ValueProvider downloadManager;
    public ValueProvider uploadManager;
    public ValueProvider syncManager;
    public ValueProvider sessionCoordinator;
    /**
     * Seven parameters share the Sentinels type, so the compiler cannot catch a swap. Position
     * decides the field: the second argument becomes mainExecutor, then storage, analytics, io,
     * applicationContext and network, and the last becomes scheduler.
     */
    public AppServiceGraph(ContextHolder contextHolder, Sentinels sentinels, Environment environment, FeatureFlags featureFlags,
        Sentinels sentinels2, Sentinels sentinels3, Sentinels sentinels4, Sentinels sentinels5,
        Sentinels sentinels6, Sentinels sentinels7) {
        // Every provider below receives this instance, so the plain fields above are assigned
        // before any provider is created.
        selfRef = this;
        applicationContext = sentinels5;
        appConfig = contextHolder;
        ioExecutor = sentinels4;
        this.environment = environment;
        networkExecutor = sentinels6;
        storageExecutor = sentinels2;
        analyticsExecutor = sentinels3;
        mainExecutor = sentinels;
        this.featureFlags = featureFlags;
        scheduler = sentinels7;
        // Ids 0 to 68 each appear exactly once, but they are not in field order (tokenStore gets 2
        // and cookieStore gets 3). When adding a service, pick an unused id. Moving these lines
        // does not change which id a field gets.
        sharedPreferences = ErrorReporter.provide(this, 0);
        settingsStore = ErrorReporter.provide(this, 1);
        cookieStore = ErrorReporter.provide(this, 3);
        tokenStore = ErrorReporter.provide(this, 2);
        accountStore = ErrorReporter.provide(this, 4);
        // Only sessionLazy, loggerLazy and timeoutLazy wrap a ServiceProvider in
        // LazyProvider.wrap. All other fields come from ErrorReporter.provide.
        sessionLazy = LazyProvider.wrap(new ServiceProvider(this, 9));
        userRepository = ErrorReporter.provide(this, 8);
        pageRepository = ErrorReporter.provide(this, 10);
        cacheRepository = ErrorReporter.provide(this, 11);
        syncRepository = ErrorReporter.provide(this, 12);
        cacheFactory = ErrorReporter.provide(this, 16);
        requestFactory = ErrorReporter.provide(this, 17);
        jsonConverter = ErrorReporter.provide(this, 18);
        loggerLazy = LazyProvider.wrap(new ServiceProvider(this, 19));
        retryPolicy = ErrorReporter.provide(this, 23);
        timeoutLazy = LazyProvider.wrap(new ServiceProvider(this, 22));
        authInterceptor = ErrorReporter.provide(this, 24);
        headerInterceptor = ErrorReporter.provide(this, 21);
        loggingInterceptor = ErrorReporter.provide(this, 20);
        errorHandler = ErrorReporter.provide(this, 15);
        responseHandler = ErrorReporter.provide(this, 14);
        connectionPool = ErrorReporter.provide(this, 13);
        networkMonitor = ErrorReporter.provide(this, 7);
        dnsResolver = ErrorReporter.provide(this, 6);
        sslSocketFactory = ErrorReporter.provide(this, 25);
        certificatePinner = ErrorReporter.provide(this, 26);
        sensingManager = ErrorReporter.provide(this, 5);
        mediaCache = ErrorReporter.provide(this, 27);
        imageLoader = ErrorReporter.provide(this, 29);
        bitmapPool = ErrorReporter.provide(this, 28);
        fileStore = ErrorReporter.provide(this, 32);
        diskCache = ErrorReporter.provide(this, 31);
        appState = ErrorReporter.provide(this, 30);
        eventBus = ErrorReporter.provide(this, 35);
        eventDispatcher = ErrorReporter.provide(this, 34);
        eventQueue = ErrorReporter.provide(this, 33);
        notificationHelper = ErrorReporter.provide(this, 37);
        channelRegistry = ErrorReporter.provide(this, 36);
        pushTokenStore = ErrorReporter.provide(this, 38);
        deepLinkRouter = ErrorReporter.provide(this, 40);
        navigator = ErrorReporter.provide(this, 39);
        viewModelFactory = ErrorReporter.provide(this, 42);
        localeProvider = ErrorReporter.provide(this, 41);
        themeProvider = ErrorReporter.provide(this, 44);
        resourceProvider = ErrorReporter.provide(this, 43);
        clockProvider = ErrorReporter.provide(this, 46);
        randomProvider = ErrorReporter.provide(this, 45);
        uuidProvider = ErrorReporter.provide(this, 47);
        deviceInfo = ErrorReporter.provide(this, 49);
        appInfo = ErrorReporter.provide(this, 51);
        buildInfo = ErrorReporter.provide(this, 50);
        permissionChecker = ErrorReporter.provide(this, 48);
        locationProvider = ErrorReporter.provide(this, 53);
        sensorProvider = ErrorReporter.provide(this, 55);
        batteryMonitor = ErrorReporter.provide(this, 54);
        connectivityMonitor = ErrorReporter.provide(this, 52);
        telemetryClient = ErrorReporter.provide(this, 56);
        crashReporter = ErrorReporter.provide(this, 57);
        analyticsTracker = ErrorReporter.provide(this, 59);
        experimentProvider = ErrorReporter.provide(this, 58);
        remoteConfig = ErrorReporter.provide(this, 61);
        translationStore = ErrorReporter.provide(this, 60);
        backgroundWorker = ErrorReporter.provide(this, 63);
        jobScheduler = ErrorReporter.provide(this, 62);
        alarmScheduler = ErrorReporter.provide(this, 66);
        downloadManager = ErrorReporter.provide(this, 65);
        uploadManager = ErrorReporter.provide(this, 64);
        syncManager = ErrorReporter.provide(this, 68);
        sessionCoordinator = ErrorReporter.provide(this, 67);
    }

    /**
     * Builds a TagRecoveryChecker from the shared preferences and the sensing manager. Each cast
     * throws ClassCastException if its provider yields another type.
     */
    public static TagRecoveryChecker createSessionManager(AppServiceGraph graph) {
        SharedPreferences sp = (SharedPreferences) graph.sharedPreferences.get();
        CoroutineScopes.ensureInitialized();
        SensingManager con = (SensingManager) graph.sensingManager.get();
        DgTagController tag = (DgTagController) graph.networkMonitor.get();
        // getClass() throws NullPointerException when featureFlags is null, so a graph built
        // without flags fails here.
        graph.featureFlags.getClass();
        TagRecoveryChecker streamDebugMonitor = new TagRecoveryChecker(sp, con);
        return streamDebugMonitor;
    }

    /**
     * Returns an unbuilt OkHttp client builder, so callers can still add settings before building.
     */
    public static OkHttpClient.Builder createHttpClientBuilder(AppServiceGraph graph) {
        Sentinels networkExecutor = graph.storageExecutor;
        // The cacheFactory, requestFactory and jsonConverter providers must yield these
        // interceptor and logger types, or the casts throw ClassCastException.
        ClientInfoInterceptor clientInfoInterceptor = (ClientInfoInterceptor) graph.cacheFactory.get();
        RequestIdInterceptor requestIdInterceptor = (RequestIdInterceptor) graph.requestFactory.get();
        HttpLoggingInterceptor.Logger logger = (HttpLoggingInterceptor.Logger) graph.jsonConverter.get();
        // Throws NullPointerException if the graph's storageExecutor is null. The value is not
        // used otherwise.
        networkExecutor.getClass();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(logger);
        // BASIC is set after construction, so this level applies to every request the client
        // makes.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors are added in this order: logging, then client info, then request id.
        // Reordering these lines changes their order in the list.
        builder.interceptors().add(httpLoggingInterceptor);
        builder.interceptors().add(clientInfoInterceptor);
        builder.interceptors().add(requestIdInterceptor);
        // The session-replay SDK's network monitoring: each exchange is reported as an HttpTransaction.
        builder.interceptors().add(com.soltefen.mobile.net.NetworkInterceptor.INSTANCE);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Connect, read and write each get 30 seconds. Changing one does not change the others.
        builder.connectTimeout(30L, timeUnit);
        builder.readTimeout(30L, timeUnit);
        builder.writeTimeout(30L, timeUnit);
        return builder;
    }
}
