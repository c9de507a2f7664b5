/*
 * Supplies AnalyticsLogger instances to the dependency graph by pulling each constructor argument
 * from a stored provider. The constructor only stores the providers, so no dependency is resolved
 * until get() runs, and each get() then asks every provider once, in a fixed order.
 */
package com.raltevo.android.vhbuildertools.sync;

import android.content.Context;
import android.location.LocationManager;
import android.os.BatteryManager;

import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.logs.SdkLogger;
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer;

/**
 * Builds a new AnalyticsLogger from thirteen providers on every get() call. Nothing is cached here, so
 * callers get a fresh AnalyticsLogger each time, though providers may still return shared dependencies.
 */
public final class CollectorProvider implements com.raltevo.android.vhbuildertools.providers.ScopedProvider {
    /**
     * One provider per AnalyticsLogger constructor argument; each field is read only inside get(),
     * where a cast checks the type of its value.
     */
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider loggerProvider;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider contextProvider;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider databaseProvider;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider serializerProvider;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider scopeProvider;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider stillTimeoutCheckerProvider;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider batteryGuardProvider;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider locationClientProvider;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider batteryManagerProvider;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider crashEnrichmentManagerProvider;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider crashEventManagerProvider;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider providersReceiverProvider;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider locationManagerProvider;

    /**
     * contextProvider is declared as a ScopedProvider but stored in a ValueProvider field, which
     * compiles only because ScopedProvider is assignable to ValueProvider, so a scoped context
     * binding can be passed in. Null providers are not rejected here and would throw
     * NullPointerException on the first get().
     */
    public CollectorProvider(com.raltevo.android.vhbuildertools.provider.ValueProvider loggerProvider, com.raltevo.android.vhbuildertools.providers.ScopedProvider contextProvider, com.raltevo.android.vhbuildertools.provider.ValueProvider databaseProvider, com.raltevo.android.vhbuildertools.provider.ValueProvider serializerProvider, com.raltevo.android.vhbuildertools.provider.ValueProvider scopeProvider, com.raltevo.android.vhbuildertools.provider.ValueProvider stillTimeoutCheckerProvider, com.raltevo.android.vhbuildertools.provider.ValueProvider batteryGuardProvider, com.raltevo.android.vhbuildertools.provider.ValueProvider locationClientProvider, com.raltevo.android.vhbuildertools.provider.ValueProvider batteryManagerProvider, com.raltevo.android.vhbuildertools.provider.ValueProvider crashEnrichmentManagerProvider, com.raltevo.android.vhbuildertools.provider.ValueProvider crashEventManagerProvider, com.raltevo.android.vhbuildertools.provider.ValueProvider providersReceiverProvider, com.raltevo.android.vhbuildertools.provider.ValueProvider locationManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
        this.serializerProvider = serializerProvider;
        this.scopeProvider = scopeProvider;
        this.stillTimeoutCheckerProvider = stillTimeoutCheckerProvider;
        this.batteryGuardProvider = batteryGuardProvider;
        this.locationClientProvider = locationClientProvider;
        this.batteryManagerProvider = batteryManagerProvider;
        this.crashEnrichmentManagerProvider = crashEnrichmentManagerProvider;
        this.crashEventManagerProvider = crashEventManagerProvider;
        this.providersReceiverProvider = providersReceiverProvider;
        this.locationManagerProvider = locationManagerProvider;
    }

    /**
     * Each call resolves all thirteen dependencies, so its cost is whatever the providers do. A
     * provider that throws aborts the call before AnalyticsLogger is built, and the providers read
     * before it have already run.
     */
    @Override
    public final Object get() {
        // Providers are read in the same order as AnalyticsLogger's constructor parameters, and
        // locationManagerProvider is read last, inline in the call. Each cast throws
        // ClassCastException if a provider is bound to another type, so a wrong binding shows up
        // here rather than at construction.
        SdkLogger sdkLogger = (SdkLogger) this.loggerProvider.get();
        Context context = (Context) this.contextProvider.get();
        LsdkDataRepository lsdkDataRepository = (LsdkDataRepository) this.databaseProvider.get();
        JsonSerializer jsonSerializer = (JsonSerializer) this.serializerProvider.get();
        // The scope is not created here; its lifetime belongs to whatever scopeProvider returns,
        // and AnalyticsLogger receives it as is.
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scopeProvider.get();
        StillTimeoutChecker stillTimeoutChecker = (StillTimeoutChecker) this.stillTimeoutCheckerProvider.get();
        TripBatteryGuard tripBatteryGuard = (TripBatteryGuard) this.batteryGuardProvider.get();
        // The Google Play services location client is resolved here, while the platform
        // LocationManager is fetched separately at the end, so the logger receives both.
        com.google.android.gms.location.FusedLocationProviderClient locationClient = (com.google.android.gms.location.FusedLocationProviderClient) this.locationClientProvider.get();
        BatteryManager batteryManager = (BatteryManager) this.batteryManagerProvider.get();
        CrashEnrichmentManager crashEnrichmentManager = (CrashEnrichmentManager) this.crashEnrichmentManagerProvider.get();
        CrashEventManager crashEventManager = (CrashEventManager) this.crashEventManagerProvider.get();
        // The receiver is only resolved and passed to the constructor; this class does not
        // register it anywhere.
        LocationProvidersReceiver locationProvidersReceiver = (LocationProvidersReceiver) this.providersReceiverProvider.get();
        // Argument order must match AnalyticsLogger's constructor exactly; reordering the providers
        // above without changing this call would misplace dependencies or fail the casts.
        return new AnalyticsLogger(sdkLogger, context, lsdkDataRepository, jsonSerializer, coroutineScope, stillTimeoutChecker, tripBatteryGuard, locationClient, batteryManager, crashEnrichmentManager, crashEventManager, locationProvidersReceiver, (LocationManager) this.locationManagerProvider.get());
    }
}
