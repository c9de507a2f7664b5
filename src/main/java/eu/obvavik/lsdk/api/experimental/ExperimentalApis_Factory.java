/*
 * Assembles an ExperimentalApis object from nine dependencies held as providers. The constructor
 * and create only store the providers; get resolves each one, casts it to the type newInstance
 * expects and passes them on, so every call builds a new ExperimentalApis. newInstance takes
 * dependencies that are already resolved and skips providers entirely.
 */
package eu.obvavik.lsdk.api.experimental;

import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.core.LsdkSensingService;
import com.raltevo.android.vhbuildertools.distraction.TripManager;
import com.raltevo.android.vhbuildertools.providers.ScopedProvider;
import com.raltevo.android.vhbuildertools.logs.SdkLogger;
import com.raltevo.android.vhbuildertools.sync.SensorSyncManager;

public final class ExperimentalApis_Factory implements ScopedProvider {
    /**
     * Nine providers, one per ExperimentalApis constructor argument; each is resolved only inside
     * get, never at construction.
     */
    private final ValueProvider distractionsApiProvider;
    private final ValueProvider eventsApiProvider;
    private final ValueProvider feedbacksApiProvider;
    private final ValueProvider lsdkProvider;
    private final ValueProvider logMessagesApiProvider;
    private final ValueProvider loggerProvider;
    private final ValueProvider motionManagerProvider;
    private final ValueProvider tripManagerProvider;
    private final ValueProvider tripsApiProvider;

    /**
     * Parameter order differs from the field order above. Callers of this constructor and of
     * create must pass providers in this parameter order, because all parameters share type ValueProvider and
     * a swap still compiles.
     */
    public ExperimentalApis_Factory(ValueProvider lsdkProvider, ValueProvider tripsApiProvider, ValueProvider distractionsApiProvider, ValueProvider feedbacksApiProvider, ValueProvider eventsApiProvider, ValueProvider tripManagerProvider, ValueProvider motionManagerProvider, ValueProvider logMessagesApiProvider, ValueProvider loggerProvider) {
        this.lsdkProvider = lsdkProvider;
        this.tripsApiProvider = tripsApiProvider;
        this.distractionsApiProvider = distractionsApiProvider;
        this.feedbacksApiProvider = feedbacksApiProvider;
        this.eventsApiProvider = eventsApiProvider;
        this.tripManagerProvider = tripManagerProvider;
        this.motionManagerProvider = motionManagerProvider;
        this.logMessagesApiProvider = logMessagesApiProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public ExperimentalApis get() {
        // Providers are resolved left to right in parameter order, and each result is cast to the
        // matching parameter type. For example, motionManagerProvider must yield a
        // SensorSyncManager; a provider returning any other type fails here with
        // ClassCastException before ExperimentalApis is constructed.
        return newInstance((LsdkSensingService) this.lsdkProvider.get(), (TripsApi) this.tripsApiProvider.get(), (DistractionsApi) this.distractionsApiProvider.get(), (FeedbacksApi) this.feedbacksApiProvider.get(), (EventsApi) this.eventsApiProvider.get(), (TripManager) this.tripManagerProvider.get(), (SensorSyncManager) this.motionManagerProvider.get(), (LogMessagesApi) this.logMessagesApiProvider.get(), (SdkLogger) this.loggerProvider.get());
    }

    /**
     * Forwards its nine arguments to the constructor in identical order, so the parameter-order
     * rule in the constructor's Javadoc applies here too.
     */
    public static ExperimentalApis_Factory create(ValueProvider lsdkProvider, ValueProvider tripsApiProvider, ValueProvider distractionsApiProvider, ValueProvider feedbacksApiProvider, ValueProvider eventsApiProvider, ValueProvider tripManagerProvider, ValueProvider motionManagerProvider, ValueProvider logMessagesApiProvider, ValueProvider loggerProvider) {
        return new ExperimentalApis_Factory(lsdkProvider, tripsApiProvider, distractionsApiProvider, feedbacksApiProvider, eventsApiProvider, tripManagerProvider, motionManagerProvider, logMessagesApiProvider, loggerProvider);
    }

    /**
     * Builds the result directly from resolved dependencies, with no provider lookups or casts;
     * argument order matches the ExperimentalApis constructor.
     */
    public static ExperimentalApis newInstance(LsdkSensingService sdk, TripsApi tripsApi, DistractionsApi distractionsApi, FeedbacksApi feedbacksApi, EventsApi eventsApi, TripManager tripManager, SensorSyncManager motionManager, LogMessagesApi logMessagesApi, SdkLogger logger) {
        return new ExperimentalApis(sdk, tripsApi, distractionsApi, feedbacksApi, eventsApi, tripManager, motionManager, logMessagesApi, logger);
    }
}
