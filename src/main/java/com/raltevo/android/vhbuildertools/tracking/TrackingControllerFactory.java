/*
 * Acts as the scoped provider of the SDK's sensing service. It keeps 29 value providers and, on
 * each get, pulls one value from each and passes the values by position to the LsdkSensingService
 * constructor. Array index n pairs with the cast applied to that value and with its place in the
 * argument list, so the constructor must receive the providers in exactly that order. Any swap
 * shows up only as a ClassCastException when get runs. Each call to get builds a new service
 * instance; whether the values inside it are shared depends on the providers themselves.
 */
package com.raltevo.android.vhbuildertools.tracking;

import android.content.Context;

import com.raltevo.android.vhbuildertools.core.LsdkSensingService;
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.distraction.TripManager;
import com.raltevo.android.vhbuildertools.firehose.FirehoseUploader;
import com.raltevo.android.vhbuildertools.logs.SdkLogger;
import com.raltevo.android.vhbuildertools.ph.AppLifecycleManager;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.providers.ScopedProvider;
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer;
import com.raltevo.android.vhbuildertools.session.SessionManager;
import com.raltevo.android.vhbuildertools.storage.LsdkLocalStorage;
import com.raltevo.android.vhbuildertools.storage.UserSessionStorage;
import com.raltevo.android.vhbuildertools.sync.AnalyticsLogger;
import com.raltevo.android.vhbuildertools.sync.BatteryStateReceiver;
import com.raltevo.android.vhbuildertools.sync.BehaviourManager;
import com.raltevo.android.vhbuildertools.sync.BluetoothStateManager;
import com.raltevo.android.vhbuildertools.sync.CrashEnrichmentManager;
import com.raltevo.android.vhbuildertools.sync.CrashEventManager;
import com.raltevo.android.vhbuildertools.sync.CrashSyncManager;
import com.raltevo.android.vhbuildertools.sync.ForceSyncController;
import com.raltevo.android.vhbuildertools.sync.ForegroundServiceManager;
import com.raltevo.android.vhbuildertools.sync.HybridDetectorManager;
import com.raltevo.android.vhbuildertools.sync.LocationProvidersReceiver;
import com.raltevo.android.vhbuildertools.sync.NotificationStateReporter;
import com.raltevo.android.vhbuildertools.sync.PermissionChecker;
import com.raltevo.android.vhbuildertools.sync.PingRescheduleManager;
import com.raltevo.android.vhbuildertools.sync.RemoteParametersManager;
import com.raltevo.android.vhbuildertools.sync.SensorSyncManager;

import eu.obvavik.lsdk.utils.SessionHandler;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the SDK's coordinator, LsdkSensingService, from 29 providers in its constructor order. The
 * sixth (the foreground service manager) is resolved so its scoped instance exists, but the
 * service does not take it.
 */
public final class TrackingControllerFactory implements ScopedProvider {
    /**
     * Holds the providers in constructor-parameter order, indexes 0 to 28; the field is assigned
     * once, in the constructor.
     */
    public final ValueProvider[] providers;

    public TrackingControllerFactory(ValueProvider p0, ValueProvider p1, ValueProvider p2, ValueProvider p3,
            ValueProvider p4, ValueProvider p5, ValueProvider p6, ValueProvider p7, ValueProvider p8, ValueProvider p9,
            ValueProvider p10, ValueProvider p11, ValueProvider p12, ValueProvider p13, ValueProvider p14,
            ValueProvider p15, ValueProvider p16, ValueProvider p17, ValueProvider p18, ValueProvider p19,
            ValueProvider p20, ValueProvider p21, ValueProvider p22, ValueProvider p23, ValueProvider p24,
            ValueProvider p25, ValueProvider p26, ValueProvider p27, ValueProvider p28) {
        // Collapses the 29 parameters into one array so that get can address each provider by its
        // index.
        this.providers = new ValueProvider[] {p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15,
                p16, p17, p18, p19, p20, p21, p22, p23, p24, p25, p26, p27, p28};
    }

    @Override
    public final Object get() {
        // The first six values are read into named locals in index order. Java evaluates the
        // constructor arguments left to right, so providers 6 to 28 are then called in index order
        // too. That order matters if one provider's get depends on an instance another has already
        // created.
        ValueProvider[] p = this.providers;
        SdkLogger logger = (SdkLogger) p[0].get();
        Context context = (Context) p[1].get();
        LsdkDataRepository repository = (LsdkDataRepository) p[2].get();
        CoroutineScope scope = (CoroutineScope) p[3].get();
        JsonSerializer serializer = (JsonSerializer) p[4].get();
        ForegroundServiceManager foregroundServiceManager = (ForegroundServiceManager) p[5].get();
        // The remaining 23 values are cast to the parameter types in order, so the service
        // receives 28 arguments in all, from indexes 0 to 4 and 6 to 28. For example, p[6] becomes
        // the TripManager right after the serializer, and p[28] becomes the CoroutineDispatcher as
        // the last argument.
        return new LsdkSensingService(logger, context, repository, scope, serializer, (TripManager) p[6].get(),
                (FirehoseUploader) p[7].get(), (CrashSyncManager) p[8].get(), (BatteryStateReceiver) p[9].get(),
                (BluetoothStateManager) p[10].get(), (AnalyticsLogger) p[11].get(),
                (LocationProvidersReceiver) p[12].get(), (PermissionChecker) p[13].get(),
                (UserSessionStorage) p[14].get(), (LsdkLocalStorage) p[15].get(), (SessionManager) p[16].get(),
                (BehaviourManager) p[17].get(), (CrashEnrichmentManager) p[18].get(),
                (SensorSyncManager) p[19].get(), (HybridDetectorManager) p[20].get(),
                (NotificationStateReporter) p[21].get(), (AppLifecycleManager) p[22].get(),
                (SessionHandler) p[23].get(), (PingRescheduleManager) p[24].get(), (CrashEventManager) p[25].get(),
                (ForceSyncController) p[26].get(), (RemoteParametersManager) p[27].get(),
                (CoroutineDispatcher) p[28].get());
    }
}
