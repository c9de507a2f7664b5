/*
 * Assembles a graph of providers for the SDK's objects and hands those objects to callers. The
 * constructor passes five module and helper objects, the application Context and an LsdkEnvConfig
 * to initialize. initialize builds each provider from providers already assigned, wraps most of
 * them with CachingProvider.wrapScoped and stores them in public fields. The typed Provider fields
 * read those fields on every get call. The two inject methods copy objects from the same fields
 * into a ScheduledWorkManager or an ActivityTransitionBroadcastReceiver. Any get that reads a
 * provider field before the constructor has returned finds that field still null.
 */
package com.raltevo.android.vhbuildertools.lsdkprovider;

import android.content.Context;

import com.raltevo.android.vhbuildertools.api.ApiFactory;
import com.raltevo.android.vhbuildertools.binding.BindingFactory;
import com.raltevo.android.vhbuildertools.config.ConfigFactory;
import com.raltevo.android.vhbuildertools.database.SwitchingProvider;
import com.raltevo.android.vhbuildertools.coroutines.ColumnRenameSpec;
import com.raltevo.android.vhbuildertools.coroutines.MixedHelpers;
import com.raltevo.android.vhbuildertools.providers.CachingProvider;
import com.raltevo.android.vhbuildertools.providers.InstanceProvider;
import com.raltevo.android.vhbuildertools.managergroup.ManagerGroupFactory;
import com.raltevo.android.vhbuildertools.sync.HybridDetectorManager;
import com.raltevo.android.vhbuildertools.sync.PermissionChecker;
import com.raltevo.android.vhbuildertools.sync.ManagerFactory;
import com.raltevo.android.vhbuildertools.sync.CollectorProvider;
import com.raltevo.android.vhbuildertools.distraction.SdkComponentProvider;
import com.raltevo.android.vhbuildertools.sync.NotificationStateReporter;
import com.raltevo.android.vhbuildertools.sync.BluetoothStateManager;
import com.raltevo.android.vhbuildertools.sync.ForegroundServiceManager;
import com.raltevo.android.vhbuildertools.sync.LocationProvidersReceiver;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.repository.RepositoryFactory;
import com.raltevo.android.vhbuildertools.di.ServiceFactory;
import com.raltevo.android.vhbuildertools.servicegroup.ServiceGroupFactory;
import com.raltevo.android.vhbuildertools.tracking.TrackingControllerFactory;
import com.raltevo.android.vhbuildertools.firehose.FirehoseUploader;
import com.raltevo.android.vhbuildertools.core.LsdkSensors;
import kotlinx.coroutines.CoroutineScope;
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.distraction.TripManager;
import com.raltevo.android.vhbuildertools.logs.SdkLogger;
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer;
import com.raltevo.android.vhbuildertools.sync.ForceSyncController;
import com.raltevo.android.vhbuildertools.sync.PingRescheduleManager;
import eu.obvavik.lsdk.api.ISensingV3;
import eu.obvavik.lsdk.api.experimental.ExperimentalApis;
import javax.inject.Provider;

import eu.obvavik.lsdk.api.LsdkEnvConfig;
import eu.obvavik.lsdk.api.experimental.DistractionsApi_Factory;
import eu.obvavik.lsdk.api.experimental.EventsApi_Factory;
import eu.obvavik.lsdk.api.experimental.ExperimentalApis_Factory;
import eu.obvavik.lsdk.api.experimental.FeedbacksApi_Factory;
import eu.obvavik.lsdk.api.experimental.LogMessagesApi_Factory;
import eu.obvavik.lsdk.api.experimental.TripsApi_Factory;
import eu.obvavik.lsdk.managers.ScheduledWorkManager;
import eu.obvavik.lsdk.receivers.ActivityTransitionBroadcastReceiver;
import eu.obvavik.lsdk.utils.SessionHandler_Factory;

public final class AppComponent {
  /**
   * All provider fields are public and non-final. Each provider built in initialize keeps the
   * reference it was handed, so assigning a new object to a field later changes what the typed
   * views and inject methods read, but not what the earlier-built providers hold.
   */
  public ValueProvider scopeProvider;

  /**
   * Wraps the Context exactly as it was passed in, through InstanceProvider.of rather than
   * wrapScoped. Most providers below take it as a dependency.
   */
  public InstanceProvider contextProvider;

  /**
   * Built from networkhelpers by a StorageProvider. Both dataStoreProvider and tripsApiProvider
   * take it as a dependency.
   */
  public ValueProvider networkClientProvider;

  public ValueProvider networkConfigProvider;

  /**
   * Its object is cast to SdkLogger by coreProvider and by both inject methods, so the
   * SwitchingProvider built for it must yield an SdkLogger.
   */
  public ValueProvider dataStoreProvider;

  /**
   * Its object is cast to JsonSerializer by schedulerProvider and injectScheduledWorkManager.
   */
  public ValueProvider settingsProvider;

  public ValueProvider accountProvider;

  /**
   * Its object is cast to LsdkDataRepository and becomes the database field on both injected
   * classes.
   */
  public ValueProvider coreManagerProvider;

  public ValueProvider statusReporterProvider;

  public ValueProvider permissionsProvider;

  public ValueProvider transitionControllerProvider;

  public ValueProvider sensorsProvider;

  public ValueProvider tripRecorderProvider;

  public ValueProvider deviceInfoProvider;

  public ValueProvider batteryMonitorProvider;

  public ValueProvider tripsStoreProvider;

  public ValueProvider eventsStoreProvider;

  public ValueProvider configLoaderProvider;

  /**
   * Holds the LsdkEnvConfig as passed in. Only httpClientProvider reads it.
   */
  public InstanceProvider envConfigProvider;

  public ValueProvider remoteConfigProvider;

  public ValueProvider httpClientProvider;

  public ValueProvider apiClientProvider;

  public ValueProvider sessionHandlerProvider;

  public ValueProvider authClientProvider;

  public ValueProvider uploadServiceProvider;

  public ValueProvider locationTrackerProvider;

  public ValueProvider geofenceProvider;

  public ValueProvider notificationProvider;

  public ValueProvider alarmProvider;

  /**
   * This is not where the TripManager handed to callers comes from. fleetProvider and
   * injectActivityTransitionReceiver take theirs from sdkBridgeProvider.
   */
  public ValueProvider tripManagerProvider;

  public ValueProvider tripProcessorProvider;

  public ValueProvider tripFinisherProvider;

  public ValueProvider tripStarterProvider;

  public ValueProvider uploadControllerProvider;

  public ValueProvider managerRegistryProvider;

  public ValueProvider routeManagerProvider;

  public ValueProvider locationStoreProvider;

  public ValueProvider locationHistoryProvider;

  public ValueProvider motionProvider;

  public ValueProvider distractionProvider;

  public ValueProvider feedbackProvider;

  public ValueProvider eventsProvider;

  public ValueProvider bridgeFactoryProvider;

  public ValueProvider bridgeWorkerProvider;

  public ValueProvider bridgeServiceProvider;

  public ValueProvider trackingHandlerProvider;

  public ValueProvider activityControllerProvider;

  /**
   * Its object is cast to PingRescheduleManager and stored as the manager's pingManager.
   */
  public ValueProvider workQueueProvider;

  /**
   * Its object is cast to TripManager by fleetProvider and by injectActivityTransitionReceiver.
   */
  public ValueProvider sdkBridgeProvider;

  /**
   * Its object is cast to FirehoseUploader and stored as the manager's syncManager.
   */
  public ValueProvider firehoseUploaderProvider;

  public ValueProvider dispatcherProvider;

  public ValueProvider uploadSchedulerProvider;

  public ValueProvider syncControllerProvider;

  public ValueProvider configControllerProvider;

  public ValueProvider cleanupProvider;

  public ValueProvider permissionControllerProvider;

  public ValueProvider diagnosticsProvider;

  /**
   * Its object is cast to ForceSyncController and stored as the manager's forceSyncManager.
   */
  public ValueProvider workSchedulerProvider;

  /**
   * Its object is cast to ISensingV3 by coordinatorProvider and by injectScheduledWorkManager.
   */
  public ValueProvider trackingControllerProvider;

  public ValueProvider tripsApiProvider;

  public ValueProvider distractionsApiProvider;

  public ValueProvider feedbacksApiProvider;

  public ValueProvider eventsApiProvider;

  public ValueProvider experimentalApisProvider;

  // Typed views for the Kotlin callers (receivers, BootManager, LsdkFactory, experimentalApis()):
  // each resolves the scoped provider above that builds its type, so no second instance exists.
  public Provider<SdkLogger> coreProvider = () -> (SdkLogger) dataStoreProvider.get();

  /**
   * Field initializers like this one run before the constructor body, while coreManagerProvider is
   * still null. The lambda delays the read until each get call, so the view works once initialize
   * has assigned the field. A call made earlier would throw NullPointerException.
   */
  public Provider<LsdkDataRepository> storeProvider = () -> (LsdkDataRepository) coreManagerProvider.get();

  /**
   * Reads the same scopeProvider field that supplies receiver.scope, so both get whatever object
   * scopeProvider returns.
   */
  public Provider<CoroutineScope> appDataProvider = () -> (CoroutineScope) scopeProvider.get();

  public Provider<JsonSerializer> schedulerProvider = () -> (JsonSerializer) settingsProvider.get();

  /**
   * Reads sdkBridgeProvider, not tripManagerProvider, even though the cast is to TripManager.
   */
  public Provider<TripManager> fleetProvider = () -> (TripManager) sdkBridgeProvider.get();

  public Provider<LsdkSensors> workerProvider = () -> (LsdkSensors) trackingHandlerProvider.get();

  public Provider<ISensingV3> coordinatorProvider = () -> (ISensingV3) trackingControllerProvider.get();

  public Provider<ExperimentalApis> experimentalApis = () -> (ExperimentalApis) experimentalApisProvider.get();

  /**
   * datamodule feeds scopeProvider, settingsProvider and dispatcherProvider. networkhelpers feeds
   * four StorageProvider sources, and apphelpers feeds the HTTP and API client providers.
   * workermodule feeds the bridge providers, and tripsmodule feeds every SyncFactory.
   */
  public AppComponent(final ColumnRenameSpec datamodule, final MixedHelpers apphelpers,
      final MixedHelpers networkhelpers, final ColumnRenameSpec workermodule,
      final ColumnRenameSpec tripsmodule, final Context appcontext,
      final LsdkEnvConfig config) {
    // If initialize returns normally, every provider field declared above has been assigned. If it
    // throws, the fields after the failing step stay null.
    initialize(datamodule, apphelpers, networkhelpers, workermodule, tripsmodule, appcontext, config);
  }

  // Builds the scoped provider graph; each provider only refers to ones created before it.
  private void initialize(final ColumnRenameSpec datamodule, final MixedHelpers apphelpers,
      final MixedHelpers networkhelpers, final ColumnRenameSpec workermodule,
      final ColumnRenameSpec tripsmodule, final Context appcontext, final LsdkEnvConfig config) {
    // Unassigned fields are null, so moving a line above the line that assigns a provider it reads
    // would pass null into that factory instead of failing here. The order below has to follow the
    // dependencies.
    this.scopeProvider = CachingProvider.wrapScoped(new ModuleProvider(datamodule, 0));
    // This field and envConfigProvider are the only fields filled through InstanceProvider.of.
    // Every other field passes through wrapScoped.
    this.contextProvider = InstanceProvider.of(appcontext);
    // This field and networkConfigProvider use the same StorageProvider class and networkhelpers,
    // differing only in the trailing argument (2 and 3). locationSourceProvider (0) and
    // alarmSourceProvider (1) use the other two values.
    this.networkClientProvider = CachingProvider.wrapScoped(new StorageProvider(networkhelpers, this.contextProvider, 2));
    this.networkConfigProvider = CachingProvider.wrapScoped(new StorageProvider(networkhelpers, this.contextProvider, 3));
    // This SwitchingProvider reads scopeProvider, both network providers and contextProvider, so
    // it cannot move above any of them.
    this.dataStoreProvider = CachingProvider.wrapScoped(new SwitchingProvider(this.scopeProvider, this.networkClientProvider,
        this.contextProvider, this.networkConfigProvider, 1));
    // settingsSource is neither wrapped nor stored. It exists only as input to settingsProvider,
    // which makes two ProviderFactory steps from datamodule: dataStoreProvider goes into factory
    // 1, and that result goes into factory 0.
    ProviderFactory settingsSource = new ProviderFactory(datamodule, this.dataStoreProvider, 1);
    this.settingsProvider = CachingProvider.wrapScoped(new ProviderFactory(datamodule, settingsSource, 0));
    // accountProvider reads settingsProvider, and coreManagerProvider reads accountProvider, so
    // these three must stay in this order.
    this.accountProvider = CachingProvider.wrapScoped(new SwitchingProvider(this.networkConfigProvider, this.contextProvider,
        this.dataStoreProvider, this.settingsProvider, 7));
    this.coreManagerProvider = CachingProvider.wrapScoped(new SwitchingProvider(this.dataStoreProvider, this.networkClientProvider,
        this.accountProvider, this.settingsProvider, 0));
    // ServiceFactory here is the imported di class. The core.ServiceFactory used further down is
    // always written with its full package name.
    this.statusReporterProvider = CachingProvider.wrapScoped(new ServiceFactory(this.dataStoreProvider,
        this.coreManagerProvider, this.accountProvider, 5));
    this.permissionsProvider = CachingProvider.wrapScoped(new ServiceFactory(this.dataStoreProvider,
        this.contextProvider, this.coreManagerProvider, 6));
    this.transitionControllerProvider = CachingProvider.wrapScoped(new ServiceFactory(this.dataStoreProvider,
        this.contextProvider, this.coreManagerProvider, 7));
    this.sensorsProvider = CachingProvider.wrapScoped(new SwitchingProvider(this.dataStoreProvider, this.contextProvider,
        this.coreManagerProvider, this.scopeProvider, 3));
    this.tripRecorderProvider = CachingProvider.wrapScoped(new RepositoryFactory(this.dataStoreProvider,
        this.contextProvider, this.coreManagerProvider, this.scopeProvider, this.settingsProvider, 5));
    this.deviceInfoProvider = CachingProvider.wrapScoped(new BindingFactory(this.dataStoreProvider,
        this.coreManagerProvider, 4));
    this.batteryMonitorProvider = CachingProvider.wrapScoped(new ServiceFactory(this.dataStoreProvider,
        this.coreManagerProvider, this.contextProvider, 9));
    // tripsmodule is used only through SyncFactory, once for each trailing argument from 0 to 7.
    // Each result gets its own wrapper, and five of them are local variables reached only through
    // the providers that capture them.
    this.tripsStoreProvider = CachingProvider.wrapScoped(new SyncFactory(tripsmodule, this.contextProvider, 4));
    this.eventsStoreProvider = CachingProvider.wrapScoped(new SyncFactory(tripsmodule, this.contextProvider, 2));
    this.configLoaderProvider = CachingProvider.wrapScoped(new ConfigFactory(this.dataStoreProvider, 4));
    this.envConfigProvider = InstanceProvider.of(config);
    // remoteConfigProvider and configLoaderProvider use the same ConfigFactory class.
    // remoteConfigProvider reads networkConfigProvider with 5, and configLoaderProvider reads
    // dataStoreProvider with 4.
    this.remoteConfigProvider = CachingProvider.wrapScoped(new ConfigFactory(this.networkConfigProvider, 5));
    // The only di.ServiceFactory call with no trailing integer. It takes apphelpers and is the one
    // consumer of envConfigProvider.
    this.httpClientProvider = CachingProvider.wrapScoped(new ServiceFactory(apphelpers, this.envConfigProvider,
        this.remoteConfigProvider));
    this.apiClientProvider = CachingProvider.wrapScoped(new ProviderFactory(apphelpers, this.httpClientProvider, 2));
    // authClientProvider reads this provider alongside the HTTP and API clients, so this line has
    // to come before it.
    this.sessionHandlerProvider = CachingProvider.wrapScoped(SessionHandler_Factory.create(this.dataStoreProvider));
    this.authClientProvider = CachingProvider.wrapScoped(new SwitchingProvider(this.httpClientProvider, this.apiClientProvider,
        this.remoteConfigProvider, this.sessionHandlerProvider, 5));
    // The first use of core.ServiceFactory. It reads authClientProvider, so it must follow the
    // line that builds that provider.
    this.uploadServiceProvider = CachingProvider.wrapScoped(new com.raltevo.android.vhbuildertools.core.ServiceFactory(this.contextProvider,
        this.coreManagerProvider, this.settingsProvider, this.dataStoreProvider, this.authClientProvider,
        this.accountProvider, this.remoteConfigProvider, 1));
    // Local only: it lives on as a dependency captured by locationTrackerProvider, and no field
    // exposes it.
    ValueProvider locationSourceProvider = CachingProvider.wrapScoped(new StorageProvider(networkhelpers,
        this.contextProvider, 0));
    this.locationTrackerProvider = CachingProvider.wrapScoped(new SwitchingProvider(locationSourceProvider,
        this.coreManagerProvider, this.scopeProvider, this.dataStoreProvider, 6));
    this.geofenceProvider = CachingProvider.wrapScoped(new RepositoryFactory(this.coreManagerProvider,
        this.settingsProvider, this.dataStoreProvider, this.locationTrackerProvider, this.scopeProvider, 3));
    ValueProvider notificationStoreProvider = CachingProvider.wrapScoped(new SyncFactory(tripsmodule,
        this.contextProvider, 6));
    this.notificationProvider = CachingProvider.wrapScoped(new ManagerFactory(this.contextProvider,
        this.dataStoreProvider, notificationStoreProvider, this.remoteConfigProvider, this.coreManagerProvider,
        this.settingsProvider, 1));
    ValueProvider alarmSourceProvider = CachingProvider.wrapScoped(new StorageProvider(networkhelpers,
        this.contextProvider, 1));
    this.alarmProvider = CachingProvider.wrapScoped(new ServiceFactory(alarmSourceProvider, this.dataStoreProvider,
        this.settingsProvider, 14));
    ValueProvider tripDetailsStoreProvider = CachingProvider.wrapScoped(new SyncFactory(tripsmodule,
        this.contextProvider, 5));
    // Reads geofenceProvider, notificationProvider, alarmProvider and tripDetailsStoreProvider,
    // which is why those are built directly above it.
    this.tripManagerProvider = CachingProvider.wrapScoped(new ServiceGroupFactory(this.contextProvider,
        this.coreManagerProvider, this.settingsProvider, this.dataStoreProvider, this.configLoaderProvider,
        this.uploadServiceProvider, this.geofenceProvider, this.notificationProvider, this.scopeProvider,
        this.alarmProvider, tripDetailsStoreProvider, 3));
    // Uses the same ApiFactory class and the same eight dependencies as firehoseUploaderProvider,
    // differing only in the trailing 1 versus 2. Each has its own wrapper.
    this.tripProcessorProvider = CachingProvider.wrapScoped(new ApiFactory(this.dataStoreProvider, this.contextProvider,
        this.coreManagerProvider, this.settingsProvider, this.authClientProvider, this.accountProvider,
        this.remoteConfigProvider, this.tripManagerProvider, 1));
    // Reads both tripManagerProvider and tripProcessorProvider, so it must come after both.
    // tripStarterProvider below reads tripProcessorProvider as well.
    this.tripFinisherProvider = CachingProvider.wrapScoped(new com.raltevo.android.vhbuildertools.core.ServiceFactory(this.contextProvider,
        this.dataStoreProvider, this.coreManagerProvider, this.accountProvider, this.settingsProvider,
        this.tripManagerProvider, this.tripProcessorProvider, 2));
    this.tripStarterProvider = CachingProvider.wrapScoped(new ManagerFactory(this.contextProvider,
        this.dataStoreProvider, this.coreManagerProvider, this.accountProvider, this.settingsProvider,
        this.tripProcessorProvider, 2));
    this.uploadControllerProvider = CachingProvider.wrapScoped(new RepositoryFactory(this.contextProvider,
        this.scopeProvider, this.dataStoreProvider, this.coreManagerProvider, this.settingsProvider, 2));
    ValueProvider managerStoreProvider = CachingProvider.wrapScoped(new SyncFactory(tripsmodule,
        this.contextProvider, 0));
    // The CollectorProvider reads tripFinisherProvider, tripStarterProvider,
    // uploadControllerProvider and the local managerStoreProvider, all built just above it.
    this.managerRegistryProvider = CachingProvider.wrapScoped(new CollectorProvider(this.dataStoreProvider,
        this.contextProvider, this.coreManagerProvider, this.settingsProvider, this.scopeProvider,
        this.deviceInfoProvider, this.batteryMonitorProvider, this.tripsStoreProvider, this.eventsStoreProvider,
        this.tripFinisherProvider, this.tripStarterProvider, this.uploadControllerProvider, managerStoreProvider));
    this.routeManagerProvider = CachingProvider.wrapScoped(new ManagerGroupFactory(this.dataStoreProvider,
        this.contextProvider, this.coreManagerProvider, this.authClientProvider, this.tripManagerProvider,
        this.geofenceProvider, this.alarmProvider, this.settingsProvider, this.locationTrackerProvider, 1));
    this.locationStoreProvider = CachingProvider.wrapScoped(new SyncFactory(tripsmodule, this.contextProvider, 1));
    this.locationHistoryProvider = CachingProvider.wrapScoped(new SwitchingProvider(this.dataStoreProvider,
        this.contextProvider, this.coreManagerProvider, this.locationStoreProvider, 4));
    this.motionProvider = CachingProvider.wrapScoped(new ServiceFactory(this.dataStoreProvider, this.contextProvider,
        this.coreManagerProvider, 11));
    this.distractionProvider = CachingProvider.wrapScoped(new ServiceFactory(this.dataStoreProvider,
        this.contextProvider, this.coreManagerProvider, 10));
    this.feedbackProvider = CachingProvider.wrapScoped(new ServiceFactory(this.dataStoreProvider, this.contextProvider,
        this.coreManagerProvider, 12));
    this.eventsProvider = CachingProvider.wrapScoped(new ServiceFactory(this.dataStoreProvider, this.contextProvider,
        this.coreManagerProvider, 13));
    ValueProvider eventQueueStoreProvider = CachingProvider.wrapScoped(new SyncFactory(tripsmodule,
        this.contextProvider, 3));
    ValueProvider trackingFactoryProvider = CachingProvider.wrapScoped(new com.raltevo.android.vhbuildertools.core.ServiceFactory(this.dataStoreProvider,
        this.scopeProvider, this.contextProvider, this.coreManagerProvider, this.locationStoreProvider,
        eventQueueStoreProvider, this.settingsProvider, 5));
    // Takes workermodule plus thirteen providers, including the local trackingFactoryProvider.
    // bridgeWorkerProvider, bridgeServiceProvider and configControllerProvider all read it later.
    this.bridgeFactoryProvider = CachingProvider.wrapScoped(new SdkComponentProvider(workermodule, this.permissionsProvider,
        this.transitionControllerProvider, this.sensorsProvider, this.tripRecorderProvider,
        this.managerRegistryProvider, this.tripManagerProvider, this.routeManagerProvider,
        this.locationHistoryProvider, this.motionProvider, this.distractionProvider, this.feedbackProvider,
        this.eventsProvider, trackingFactoryProvider));
    // bridgeWorkerProvider and bridgeServiceProvider share bridgeFactoryProvider and differ only
    // in the trailing 1 versus 0.
    this.bridgeWorkerProvider = CachingProvider.wrapScoped(new TripFilterProvider(workermodule,
        this.bridgeFactoryProvider, 1));
    this.bridgeServiceProvider = CachingProvider.wrapScoped(new TripFilterProvider(workermodule,
        this.bridgeFactoryProvider, 0));
    ValueProvider deviceStateProvider = CachingProvider.wrapScoped(new BindingFactory(this.dataStoreProvider,
        this.deviceInfoProvider, 6));
    // trackingServiceProvider reads bridgeServiceProvider, and trackingHandlerProvider then reads
    // bridgeWorkerProvider and trackingServiceProvider. Both bridge providers must exist before
    // this pair.
    ValueProvider trackingServiceProvider = CachingProvider.wrapScoped(new com.raltevo.android.vhbuildertools.core.ServiceFactory(this.dataStoreProvider,
        this.coreManagerProvider, this.scopeProvider, this.bridgeServiceProvider, deviceStateProvider,
        this.deviceInfoProvider, this.tripManagerProvider, 4));
    this.trackingHandlerProvider = CachingProvider.wrapScoped(new com.raltevo.android.vhbuildertools.core.ServiceFactory(this.dataStoreProvider,
        this.scopeProvider, this.coreManagerProvider, this.settingsProvider, this.statusReporterProvider,
        this.bridgeWorkerProvider, trackingServiceProvider, 0));
    this.activityControllerProvider = CachingProvider.wrapScoped(new ServiceFactory(this.contextProvider,
        this.dataStoreProvider, this.coreManagerProvider, 8));
    this.workQueueProvider = CachingProvider.wrapScoped(new ManagerFactory(this.contextProvider,
        this.networkConfigProvider, this.dataStoreProvider, this.scopeProvider, this.coreManagerProvider,
        this.settingsProvider, 0));
    // Calls a second SdkComponentProvider constructor that takes no module. It reads
    // trackingHandlerProvider, workQueueProvider and uploadControllerProvider, so it must follow
    // them.
    this.sdkBridgeProvider = CachingProvider.wrapScoped(new SdkComponentProvider(this.dataStoreProvider,
        this.coreManagerProvider, this.trackingHandlerProvider, this.scopeProvider, this.permissionsProvider,
        this.transitionControllerProvider, this.deviceInfoProvider, this.contextProvider, this.settingsProvider,
        this.accountProvider, this.batteryMonitorProvider, this.activityControllerProvider, this.workQueueProvider,
        this.uploadControllerProvider));
    this.firehoseUploaderProvider = CachingProvider.wrapScoped(new ApiFactory(this.dataStoreProvider,
        this.contextProvider, this.coreManagerProvider, this.settingsProvider, this.authClientProvider,
        this.accountProvider, this.remoteConfigProvider, this.tripManagerProvider, 2));
    // A second ModuleProvider from datamodule, after scopeProvider's 0. uploadSchedulerProvider,
    // diagnosticsProvider and trackingControllerProvider read it.
    this.dispatcherProvider = CachingProvider.wrapScoped(new ModuleProvider(datamodule, 1));
    this.uploadSchedulerProvider = CachingProvider.wrapScoped(new com.raltevo.android.vhbuildertools.core.ServiceFactory(this.contextProvider,
        this.scopeProvider, this.dataStoreProvider, this.coreManagerProvider, this.settingsProvider,
        this.sdkBridgeProvider, this.dispatcherProvider, 3));
    // Same RepositoryFactory class and same dependency list as cleanupProvider, differing only in
    // the trailing 1 versus 4.
    this.syncControllerProvider = CachingProvider.wrapScoped(new RepositoryFactory(this.dataStoreProvider,
        this.contextProvider, this.coreManagerProvider, this.settingsProvider, this.scopeProvider, 1));
    this.configControllerProvider = CachingProvider.wrapScoped(new BindingFactory(this.contextProvider,
        this.bridgeFactoryProvider, 5));
    this.cleanupProvider = CachingProvider.wrapScoped(new RepositoryFactory(this.dataStoreProvider,
        this.contextProvider, this.coreManagerProvider, this.settingsProvider, this.scopeProvider, 4));
    ValueProvider cleanupStoreProvider = CachingProvider.wrapScoped(new SyncFactory(tripsmodule,
        this.contextProvider, 7));
    this.permissionControllerProvider = CachingProvider.wrapScoped(new SwitchingProvider(this.dataStoreProvider,
        this.contextProvider, this.coreManagerProvider, cleanupStoreProvider, 2));
    this.diagnosticsProvider = CachingProvider.wrapScoped(new RepositoryFactory(this.dataStoreProvider,
        this.scopeProvider, this.coreManagerProvider, this.contextProvider, this.dispatcherProvider, 6));
    // Reads firehoseUploaderProvider, syncControllerProvider, uploadControllerProvider,
    // configControllerProvider, permissionControllerProvider, tripProcessorProvider and
    // workQueueProvider. Each is assigned above, and trackingControllerProvider reads this
    // provider in turn.
    this.workSchedulerProvider = CachingProvider.wrapScoped(new ServiceGroupFactory(this.contextProvider,
        this.coreManagerProvider, this.settingsProvider, this.dataStoreProvider, this.firehoseUploaderProvider,
        this.syncControllerProvider, this.uploadControllerProvider, this.configControllerProvider,
        this.permissionControllerProvider, this.tripProcessorProvider, this.workQueueProvider, 2));
    // Takes providers from across the whole graph, including workSchedulerProvider and
    // routeManagerProvider. That is why it comes after them and only the API providers follow it.
    this.trackingControllerProvider = CachingProvider.wrapScoped(new TrackingControllerFactory(this.dataStoreProvider,
        this.contextProvider, this.coreManagerProvider, this.scopeProvider, this.settingsProvider,
        this.transitionControllerProvider, this.sdkBridgeProvider, this.firehoseUploaderProvider,
        this.tripProcessorProvider, this.uploadSchedulerProvider, this.syncControllerProvider,
        this.managerRegistryProvider, this.uploadControllerProvider, this.configControllerProvider,
        this.remoteConfigProvider, this.accountProvider, this.authClientProvider, this.cleanupProvider,
        this.tripFinisherProvider, this.tripManagerProvider, this.activityControllerProvider,
        this.permissionControllerProvider, this.diagnosticsProvider, this.sessionHandlerProvider,
        this.workQueueProvider, this.tripStarterProvider, this.workSchedulerProvider, this.routeManagerProvider,
        this.dispatcherProvider));
    // tripsApiProvider reads coreManagerProvider and networkClientProvider. The three API
    // providers after it read only coreManagerProvider.
    this.tripsApiProvider = CachingProvider.wrapScoped(TripsApi_Factory.create(this.coreManagerProvider,
        this.networkClientProvider));
    this.distractionsApiProvider = CachingProvider.wrapScoped(DistractionsApi_Factory.create(this.coreManagerProvider));
    this.feedbacksApiProvider = CachingProvider.wrapScoped(FeedbacksApi_Factory.create(this.coreManagerProvider));
    this.eventsApiProvider = CachingProvider.wrapScoped(EventsApi_Factory.create(this.coreManagerProvider));
    // Local only: experimentalApisProvider is the one place that captures it.
    ValueProvider logMessagesApiProvider = CachingProvider.wrapScoped(LogMessagesApi_Factory.create(
        this.coreManagerProvider));
    // Built last because it reads trackingControllerProvider, sdkBridgeProvider,
    // tripManagerProvider and every API provider above.
    this.experimentalApisProvider = CachingProvider.wrapScoped(ExperimentalApis_Factory.create(
        this.trackingControllerProvider, this.tripsApiProvider, this.distractionsApiProvider,
        this.feedbacksApiProvider, this.eventsApiProvider, this.sdkBridgeProvider, this.tripManagerProvider,
        logMessagesApiProvider, this.dataStoreProvider));
  }

  /**
   * Sets lsdkLog, database, syncManager, pingManager and forceSyncManager on the manager and
   * resolves the other providers without storing them. Each result is cast, so a provider that
   * returns another type throws ClassCastException here. A null manager throws
   * NullPointerException at the first assignment, after dataStoreProvider.get() has already run.
   */
  public final void injectScheduledWorkManager(ScheduledWorkManager manager) {
    manager.lsdkLog = (SdkLogger) dataStoreProvider.get();
    manager.database = (LsdkDataRepository) coreManagerProvider.get();
    // Resolved so the scoped instances exist; the values themselves are not kept.
    JsonSerializer settings = (JsonSerializer) settingsProvider.get();
    ISensingV3 trackingController = (ISensingV3) trackingControllerProvider.get();
    // syncManager comes from firehoseUploaderProvider. The syncControllerProvider result only goes
    // to the local named syncController.
    manager.syncManager = (FirehoseUploader) firehoseUploaderProvider.get();
    BluetoothStateManager syncController = (BluetoothStateManager) syncControllerProvider.get();
    LocationProvidersReceiver uploadController = (LocationProvidersReceiver) uploadControllerProvider.get();
    PermissionChecker configController = (PermissionChecker) configControllerProvider.get();
    // pingManager comes from workQueueProvider. Its result must therefore be a
    // PingRescheduleManager.
    manager.pingManager = (PingRescheduleManager) workQueueProvider.get();
    NotificationStateReporter permissionController = (NotificationStateReporter) permissionControllerProvider.get();
    // The last get. If any earlier cast throws, the fields assigned before it stay set and
    // forceSyncManager is left unchanged.
    manager.forceSyncManager = (ForceSyncController) workSchedulerProvider.get();
  }

  /**
   * Sets lsdkLog, database, tripManager and scope on the receiver. The calls run in source
   * order, so the tracking handler is requested before the core manager.
   */
  public final void injectActivityTransitionReceiver(ActivityTransitionBroadcastReceiver receiver) {
    receiver.lsdkLog = (SdkLogger) dataStoreProvider.get();
    // Resolved so the scoped instance exists; the value itself is not kept.
    LsdkSensors trackingHandler = (LsdkSensors) trackingHandlerProvider.get();
    receiver.database = (LsdkDataRepository) coreManagerProvider.get();
    // tripManager comes from sdkBridgeProvider, the same provider fleetProvider reads, not from
    // tripManagerProvider.
    receiver.tripManager = (TripManager) sdkBridgeProvider.get();
    // Reads scopeProvider, the same field appDataProvider reads.
    receiver.scope = (CoroutineScope) scopeProvider.get();
    // These two gets run after all four fields are set. A ClassCastException from either one
    // therefore still leaves the receiver with every field assigned.
    ForegroundServiceManager transitionController = (ForegroundServiceManager) transitionControllerProvider.get();
    HybridDetectorManager activityController = (HybridDetectorManager) activityControllerProvider.get();
  }
}
