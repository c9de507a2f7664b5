/*
 * Builds one kind of view model on demand, chosen by the integer index fixed at construction. get
 * switches on that index, fetches each dependency from the AppServiceGraph's providers, casts it
 * to the constructor's parameter type and returns a new view model on every call, with nothing
 * cached here. Saved state comes from the owning ViewModelComponent's handle, and
 * TagRecoveryChecker values come from the static AppServiceGraph.createSessionManager. Any index
 * outside 0 to 14 ends in an AssertionError.
 */
package com.raltevo.android.vhbuildertools.config;

import android.app.Application;
import android.content.SharedPreferences;
import android.location.Geocoder;
import android.media.AudioManager;

import com.raltevo.android.vhbuildertools.api.AccountSource;
import com.raltevo.android.vhbuildertools.api.AnomalyApi;
import com.raltevo.android.vhbuildertools.api.AuthApi;
import com.raltevo.android.vhbuildertools.repository.AppInfoProvider;
import com.raltevo.android.vhbuildertools.api.DataApi;
import com.raltevo.android.vhbuildertools.api.FeedbackApi;
import com.raltevo.android.vhbuildertools.api.LookupApi;
import com.raltevo.android.vhbuildertools.api.OnboardingApi;
import com.raltevo.android.vhbuildertools.api.RescueApi;
import com.raltevo.android.vhbuildertools.api.TagApi;
import com.raltevo.android.vhbuildertools.api.TagPairingApi;
import com.raltevo.android.vhbuildertools.auth4.AuthStore;
import com.raltevo.android.vhbuildertools.config2.t4;
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScopes;
import com.raltevo.android.vhbuildertools.mock.MockPreferences;
import com.raltevo.android.vhbuildertools.messaging.CustomMessageHandler;
import com.raltevo.android.vhbuildertools.messaging.NotificationLogger;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.sensing.DgTagController;
import com.raltevo.android.vhbuildertools.sensing.SensingManager;
import com.raltevo.android.vhbuildertools.sensing.TagRecoveryChecker;
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer;
import com.raltevo.android.vhbuildertools.store.PreferenceStore;
import com.raltevo.android.vhbuildertools.transition.UIOnboardingWarning;
import com.raltevo.android.vhbuildertools.transition.UIPermissionsData;
import com.raltevo.android.vhbuildertools.userprefs.UserPreferences;
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher;

import eu.obvavik.lsdk.api.ISensingV3;
import eu.obvavik.lsdk.sampleapp.dev.DevActivityViewModel;
import eu.obvavik.lsdk.sampleapp.network.model.hybrid.HybridSettings;
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagSettings;
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.AllLogsEventsViewModel;
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel;
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripDetailViewModel;
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel;
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.TripLogsEventsViewModel;
import eu.obvavik.lsdk.sampleapp.ui.viewModels.AnomaliesViewModel;
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel;
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel;
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel;
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel;
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel;
import eu.obvavik.lsdk.sampleapp.ui.viewModels.SplashViewModel;
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagRecoveryViewModel;
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel;

public final class ViewModelSwitchProvider implements ValueProvider {
    /**
     * Every dependency a view model receives is read from this graph's providers when get runs,
     * not when this provider is built.
     */
    public final AppServiceGraph appComponent;
    public final ViewModelComponent viewModelComponent;
    /**
     * Selects the case in get and must stay within 0 to 14.
     */
    public final int index;

    /**
     * Stores the three values without checking them, so a bad index shows up only on the first get
     * call.
     */
    public ViewModelSwitchProvider(
            AppServiceGraph appComponent, ViewModelComponent viewModelComponent, int index) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
        this.index = index;
    }

    // Builds the view model selected by this provider's index.
    @Override
    public final Object get() {
        // Cases follow the numbers ViewModelComponent assigns, from 0 for AllLogsEventsViewModel
        // to 14 for TripLogsEventsViewModel.
        switch (index) {
            case 0: {
                ISensingV3 sensing = (ISensingV3) appComponent.sensingV3.get();
                // The view model takes an Application, so the graph's stored context is converted
                // through CoroutineLauncher.toApplication rather than passed as it is.
                Application application = CoroutineLauncher.toApplication(appComponent.contextHolder.context);
                t4.p(application);
                return new AllLogsEventsViewModel(sensing, application);
            }

            case 1:
                // Arguments are fetched in the order listed, and each cast fails at runtime with
                // ClassCastException if a provider returns a different type.
                return new AnomaliesViewModel(
                        (AnomalyApi) appComponent.anomalyApi.get(),
                        (UserPreferences) appComponent.userPreferences.get());

            case 2: {
                MockPreferences mockPreferences = (MockPreferences) appComponent.mockPreferences.get();
                // The auth store result is dropped, so only the mock preferences reach
                // DevActivityViewModel; the call matters only for the provider's own work on
                // access.
                appComponent.authStore.get();
                return new DevActivityViewModel(mockPreferences);
            }

            case 3:
                // Each call builds a new DevicesViewModel, but whether the four services are
                // shared instances is decided by the graph's providers, not here.
                return new DevicesViewModel(
                        (TagSettings) appComponent.tagSettings.get(),
                        (DgTagController) appComponent.dgTagController.get(),
                        (PreferenceStore) appComponent.preferenceStore.get(),
                        (JsonSerializer) appComponent.jsonSerializer.get());

            // Dependencies are read into locals first, so providers are queried in this fixed
            // order. The tag controller is resolved but not passed, and permissionsData comes from
            // a field rather than a provider.
            case 4: {
                TagApi tagApi = (TagApi) appComponent.tagApi.get();
                LookupApi lookupApi = (LookupApi) appComponent.lookupApi.get();
                AnomalyApi anomalyApi = (AnomalyApi) appComponent.anomalyApi.get();
                DataApi dataApi = (DataApi) appComponent.dataApi.get();
                FeedbackApi feedbackApi = (FeedbackApi) appComponent.feedbackApi.get();
                ISensingV3 sensing = (ISensingV3) appComponent.sensingV3.get();
                appComponent.dgTagController.get();
                // Unlike the other dependencies, the session checker comes from a static factory
                // that takes the whole graph.
                TagRecoveryChecker sessionManager = AppServiceGraph.createSessionManager(appComponent);
                UserPreferences userPreferences = (UserPreferences) appComponent.userPreferences.get();
                // Read straight from featureFlags each time, so a view model built later sees
                // whatever value that field holds at that moment.
                UIPermissionsData permissionsData = appComponent.featureFlags.permissionsData;
                t4.p(permissionsData);
                return new HomeViewModel(
                        tagApi,
                        lookupApi,
                        anomalyApi,
                        dataApi,
                        feedbackApi,
                        sensing,
                        sessionManager,
                        userPreferences,
                        permissionsData,
                        (CustomMessageHandler) appComponent.customMessageHandler.get(),
                        (Geocoder) appComponent.geocoder.get(),
                        (JsonSerializer) appComponent.jsonSerializer.get());
            }

            case 5:
                // One of four cases that pass viewModelComponent.handle, so a LoginViewModel
                // shares saved state with any other view model from the same component.
                return new LoginViewModel(
                        (AuthApi) appComponent.authApi.get(),
                        (UserPreferences) appComponent.userPreferences.get(),
                        (SensingManager) appComponent.sensingManager.get(),
                        (ISensingV3) appComponent.sensingV3.get(),
                        (AuthStore) appComponent.authStore.get(),
                        AppServiceGraph.createSessionManager(appComponent),
                        (TagSettings) appComponent.tagSettings.get(),
                        (DgTagController) appComponent.dgTagController.get(),
                        (PreferenceStore) appComponent.preferenceStore.get(),
                        (AccountSource) appComponent.accountSource.get(),
                        viewModelComponent.handle,
                        (CustomMessageHandler) appComponent.customMessageHandler.get());

            case 6:
                // Gets the plain sharedPreferences provider, not the Flutter preferences that the
                // onboarding case uses.
                return new LsdkSettingsViewModel(
                        (ISensingV3) appComponent.sensingV3.get(),
                        (HybridSettings) appComponent.hybridSettings.get(),
                        (SharedPreferences) appComponent.sharedPreferences.get(),
                        (SensingManager) appComponent.sensingManager.get(),
                        (JsonSerializer) appComponent.jsonSerializer.get(),
                        (AudioManager) appComponent.audioManager.get());

            case 7:
                // The only case whose view model takes a single dependency.
                return new LsdkTripDetailViewModel(
                        (ISensingV3) appComponent.sensingV3.get());

            case 8: {
                // Tag settings are fetched but not passed; the view model gets only the sensing
                // SDK and the shared preferences.
                ISensingV3 sensing = (ISensingV3) appComponent.sensingV3.get();
                SharedPreferences preferences = (SharedPreferences) appComponent.sharedPreferences.get();
                appComponent.tagSettings.get();
                return new LsdkTripViewModel(sensing, preferences);
            }

            case 9:
                // Receives flutterSharedPreferences, the same store InjectedApplication assigns to
                // oldFlutterSharedPreferences, together with the component's saved state handle.
                return new OnBoardingViewModel(
                        (OnboardingApi) appComponent.onboardingApi.get(),
                        (AnomalyApi) appComponent.anomalyApi.get(),
                        (ISensingV3) appComponent.sensingV3.get(),
                        AppServiceGraph.createSessionManager(appComponent),
                        (NotificationLogger) appComponent.notificationLogger.get(),
                        (UIOnboardingWarning) appComponent.uiOnboardingWarning.get(),
                        viewModelComponent.handle,
                        (UserPreferences) appComponent.userPreferences.get(),
                        (SharedPreferences) appComponent.flutterSharedPreferences.get());

            case 10: {
                // Tag settings are resolved between the rescue API and user preferences, but
                // RescueViewModel never receives them.
                RescueApi rescueApi = (RescueApi) appComponent.rescueApi.get();
                appComponent.tagSettings.get();
                return new RescueViewModel(
                        rescueApi,
                        viewModelComponent.handle,
                        (UserPreferences) appComponent.userPreferences.get());
            }

            case 11:
                // Built only from the auth store and app info, so this case never calls the
                // sensing SDK provider.
                return new SplashViewModel(
                        (AuthStore) appComponent.authStore.get(),
                        (AppInfoProvider) appComponent.appInfoProvider.get());

            case 12: {
                t4.p(appComponent.contextHolder.context);
                ISensingV3 sensing = (ISensingV3) appComponent.sensingV3.get();
                TagSettings settings = (TagSettings) appComponent.tagSettings.get();
                SharedPreferences preferences = (SharedPreferences) appComponent.sharedPreferences.get();
                // The sensing manager returned here is discarded; TagRecoveryViewModel takes no
                // sensing manager argument.
                appComponent.sensingManager.get();
                return new TagRecoveryViewModel(
                        sensing,
                        settings,
                        preferences,
                        (DgTagController) appComponent.dgTagController.get(),
                        (TagPairingApi) appComponent.tagPairingApi.get(),
                        AppServiceGraph.createSessionManager(appComponent),
                        (JsonSerializer) appComponent.jsonSerializer.get());
            }

            case 13: {
                t4.p(appComponent.contextHolder.context);
                // The only case that passes the graph's raw context, and its coroutine scope comes
                // from CoroutineScopes.backgroundDispatcher rather than from a graph provider.
                return new TagViewModel(
                        appComponent.contextHolder.context,
                        (ISensingV3) appComponent.sensingV3.get(),
                        (TagSettings) appComponent.tagSettings.get(),
                        (SharedPreferences) appComponent.sharedPreferences.get(),
                        (SensingManager) appComponent.sensingManager.get(),
                        (DgTagController) appComponent.dgTagController.get(),
                        AppServiceGraph.createSessionManager(appComponent),
                        (TagPairingApi) appComponent.tagPairingApi.get(),
                        (JsonSerializer) appComponent.jsonSerializer.get(),
                        (UserPreferences) appComponent.userPreferences.get(),
                        CoroutineScopes.backgroundDispatcher());
            }

            case 14:
                // The handle passed here is the same object given to the login, onboarding and
                // rescue view models built from this component.
                return new TripLogsEventsViewModel(
                        viewModelComponent.handle,
                        (ISensingV3) appComponent.sensingV3.get());

            default:
                // Reached only when the provider was built with an index outside 0 to 14; the
                // index becomes the error's message.
                throw new AssertionError(index);
        }
    }
}
