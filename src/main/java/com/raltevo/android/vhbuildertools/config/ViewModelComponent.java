/*
 * Holds the SavedStateHandle and fifteen view model providers for one view-model scope. The
 * constructor stores the handle and then creates each provider with the shared AppServiceGraph,
 * this component and a distinct index from 0 to 14. That index alone decides which view model the
 * provider's get builds. Providers read handle from this component only when get runs, so every
 * view model built from one component sees the same handle.
 */
package com.raltevo.android.vhbuildertools.config;

import com.raltevo.android.vhbuildertools.components.ComponentMarker;
import com.raltevo.android.vhbuildertools.scopes.ViewModelScope;
import androidx.lifecycle.SavedStateHandle;

public final class ViewModelComponent implements ViewModelScope, ComponentMarker {
    /**
     * Read by the login, onboarding, rescue and trip-logs view models, which are the only ones
     * given saved state.
     */
    public final SavedStateHandle handle;

    public ViewModelComponent(
            AppServiceGraph app,
            ScopedComponent scoped,
            SavedStateHandle handle) {
        this.handle = handle;

        // Each number must match the case for the same view model in ViewModelSwitchProvider.get;
        // index 4 builds HomeViewModel there, so swapping two numbers here would hand callers the
        // wrong view model type.
        allLogsEventsProvider = new ViewModelSwitchProvider(app, this, 0);
        anomaliesProvider = new ViewModelSwitchProvider(app, this, 1);
        devActivityProvider = new ViewModelSwitchProvider(app, this, 2);
        devicesProvider = new ViewModelSwitchProvider(app, this, 3);
        homeProvider = new ViewModelSwitchProvider(app, this, 4);
        loginProvider = new ViewModelSwitchProvider(app, this, 5);
        lsdkSettingsProvider = new ViewModelSwitchProvider(app, this, 6);
        lsdkTripDetailProvider = new ViewModelSwitchProvider(app, this, 7);
        lsdkTripProvider = new ViewModelSwitchProvider(app, this, 8);
        onBoardingProvider = new ViewModelSwitchProvider(app, this, 9);
        rescueProvider = new ViewModelSwitchProvider(app, this, 10);
        splashProvider = new ViewModelSwitchProvider(app, this, 11);
        tagRecoveryProvider = new ViewModelSwitchProvider(app, this, 12);
        tagProvider = new ViewModelSwitchProvider(app, this, 13);
        tripLogsEventsProvider = new ViewModelSwitchProvider(app, this, 14);
    }

    /**
     * Each field is set once in the constructor, and every get on it builds a new view model
     * instance.
     */
    public ViewModelSwitchProvider allLogsEventsProvider;
    public ViewModelSwitchProvider anomaliesProvider;
    public ViewModelSwitchProvider devActivityProvider;
    public ViewModelSwitchProvider devicesProvider;
    public ViewModelSwitchProvider homeProvider;
    public ViewModelSwitchProvider loginProvider;
    public ViewModelSwitchProvider lsdkSettingsProvider;
    public ViewModelSwitchProvider lsdkTripDetailProvider;
    public ViewModelSwitchProvider lsdkTripProvider;
    public ViewModelSwitchProvider onBoardingProvider;
    public ViewModelSwitchProvider rescueProvider;
    public ViewModelSwitchProvider splashProvider;
    public ViewModelSwitchProvider tagRecoveryProvider;
    public ViewModelSwitchProvider tagProvider;
    public ViewModelSwitchProvider tripLogsEventsProvider;
}
